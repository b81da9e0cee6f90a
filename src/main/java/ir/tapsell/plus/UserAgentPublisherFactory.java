/*
 * Firebase component factory whose create call returns whatever DefaultUserAgentPublisher.a builds
 * from the given ComponentContainer, with no logic of its own.
 */
package ir.tapsell.plus;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class UserAgentPublisherFactory implements ComponentFactory {
    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        return DefaultUserAgentPublisher.a(componentContainer);
    }
}
