package com.brivira.test;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads a class of a "javax." package into its sandbox, so the game's own
 * J2ME layer (javax.microedition.*, an Activity and its views among them) would be bound to the
 * plain android-all jar outside it. This runner has the sandbox load that layer like any other
 * class of the app.
 */
public class J2meTestRunner extends RobolectricTestRunner {

    public J2meTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration base = super.createClassLoaderConfig(method);
        return new Layer(field(base, "classNameTranslations"), field(base, "interceptedMethods"),
                field(base, "instrumentedPackages"), field(base, "instrumentedClasses"),
                field(base, "classesToNotAcquire"), field(base, "packagesToNotAcquire"),
                field(base, "classesToNotInstrument"), field(base, "packagesToNotInstrument"),
                field(base, "classesToNotInstrumentRegex"));
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(InstrumentationConfiguration config, String name) {
        try {
            Field f = InstrumentationConfiguration.class.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(config);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Layer extends InstrumentationConfiguration {
        @SuppressWarnings({"rawtypes", "unchecked"})
        Layer(Map translations, Collection intercepted, Collection packages, Collection classes,
                Collection notAcquired, Collection packagesNotAcquired, Collection notInstrumented,
                Collection packagesNotInstrumented, String notInstrumentedRegex) {
            super(translations, intercepted, packages, classes, notAcquired, packagesNotAcquired,
                    notInstrumented, packagesNotInstrumented, notInstrumentedRegex);
        }

        @Override
        public boolean shouldAcquire(String name) {
            return (name.startsWith("javax.microedition.")
                    && !name.startsWith("javax.microedition.khronos."))
                    || super.shouldAcquire(name);
        }
    }
}
