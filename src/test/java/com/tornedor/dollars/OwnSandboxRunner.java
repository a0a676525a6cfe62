package com.tornedor.dollars;

import javax.microedition.J2meTestRunner;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * J2meTestRunner that gives each test class a sandbox of its own. The game keeps its loaded city
 * in static fields and loads once per process (ToolBox keeps its first engine), so a test class
 * that starts the game must not share its sandbox with another one that does.
 */
public class OwnSandboxRunner extends J2meTestRunner
{
    public OwnSandboxRunner(Class<?> testClass) throws InitializationError
    {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method)
    {
        final InstrumentationConfiguration base = super.createClassLoaderConfig(method);
        InstrumentationConfiguration.Builder config = new InstrumentationConfiguration.Builder(base);
        // A name no class has, different for each test class.
        config.doNotAcquireClass("javax.microedition.NotAClass." + method.getDeclaringClass().getName());
        return new InstrumentationConfiguration(config.classNameTranslations, config.interceptedMethods,
                config.instrumentedPackages, config.instrumentedClasses, config.classesToNotAcquire,
                config.packagesToNotAcquire, config.classesToNotInstrument, config.packagesToNotInstrument,
                config.classesToNotInstrumentRegex)
        {
            @Override
            public boolean shouldAcquire(String name)
            {
                return base.shouldAcquire(name);
            }
        };
    }
}
