/*
 * Firebase component factory that builds its component by passing the container to
 * ExecutorsRegistrar.a and returning the result.
 */
package ir.tapsell.plus;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

public final class ExecutorsComponentFactory2 implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        return ExecutorsRegistrar.a(container);
    }
}
