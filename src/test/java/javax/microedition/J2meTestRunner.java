package javax.microedition;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner for code that uses the javax.microedition layer. Robolectric never loads
 * "javax." classes in its sandbox, so a MIDlet would extend the host's android.app.Activity
 * instead of the sandbox's. This runner has the sandbox load javax.microedition too (as it loads
 * the app's own classes); every test that runs the layer or the game uses it.
 */
public class J2meTestRunner extends RobolectricTestRunner
{
    private static final String PACKAGE = "javax.microedition.";

    public J2meTestRunner(Class<?> testClass) throws InitializationError
    {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method)
    {
        InstrumentationConfiguration.Builder config = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        // A name no class has; it keeps this configuration, and so its sandbox, apart from the
        // plain runner's.
        config.doNotAcquireClass(PACKAGE + "NotAClass");
        return new InstrumentationConfiguration(config.classNameTranslations, config.interceptedMethods,
                config.instrumentedPackages, config.instrumentedClasses, config.classesToNotAcquire,
                config.packagesToNotAcquire, config.classesToNotInstrument, config.packagesToNotInstrument,
                config.classesToNotInstrumentRegex)
        {
            @Override
            public boolean shouldAcquire(String name)
            {
                // javax.microedition.khronos is part of Android itself.
                return (name.startsWith(PACKAGE) && !name.startsWith(PACKAGE + "khronos.")) || super.shouldAcquire(name);
            }
        };
    }
}
