/*
 * Runs tests under Robolectric with a class loader that leaves the listed classes uninstrumented.
 * Each test method first gets the superclass's configuration, and the exclusions are then added to
 * it, so Robolectric's own rules still apply.
 */
package ir.almelix.mpapp;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the classes that hold native methods left as they are, so that they load
 * and call the native library's stand-in instead of Robolectric's no-op stubs.
 */
public class AppTestRunner extends RobolectricTestRunner {
    /**
     * Fully qualified names, matched exactly: a class that is renamed or moved without updating
     * this list is instrumented again.
     */
    static final String[] NATIVE_CLASSES = {
        "ir.almelix.mpapp.api.MajorAPIClient",
        "ir.almelix.mpapp.libraries.NativeStringParser",
        "ir.almelix.mpapp.dataproviders.OnlineDAO",
        "ir.almelix.mpapp.activities.PostActivity",
        "ir.almelix.mpapp.activities.PhysicalProductActivity",
        "ir.almelix.mpapp.fragments.account.LogedInUserFragment",
    };

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Copies the default configuration into a builder, so only these names are added to it.
        InstrumentationConfiguration.Builder builder =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        for (String name : NATIVE_CLASSES) {
            builder.doNotInstrumentClass(name);
        }
        return builder.build();
    }
}
