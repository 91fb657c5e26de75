package start;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test in a sandbox of its own, as an app starts in a new process: the app's static
 * state of one test does not reach the next.
 */
public class NewProcess extends RobolectricTestRunner {
	public NewProcess(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquireClass(method.getDeclaringClass().getName() + "$" + method.getName()).build();
	}
}
