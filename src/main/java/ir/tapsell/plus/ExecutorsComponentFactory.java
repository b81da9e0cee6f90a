/*
 * Firebase component factory whose create method passes the container straight to
 * ExecutorsRegistrar.e and returns that result as the built component.
 */
package ir.tapsell.plus;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

public final class ExecutorsComponentFactory implements ComponentFactory {
    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        return ExecutorsRegistrar.e(componentContainer);
    }
}
