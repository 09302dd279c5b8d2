package com.jr.jingren;

import android.os.Looper;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test the way the app runs: a fresh shop-server stand-in on a loopback port for each test,
 * reached through the JVM's proxy settings, started before Robolectric creates MyApplication.
 */
public class ShopRunner extends RobolectricTestRunner {

    /** Kept out of the sandbox, so that the runner and the test see the same server. */
    public static class Holder {
        public static ShopServer server;
    }

    public ShopRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** The stand-in server of the running test. */
    public static ShopServer server() {
        return Holder.server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // the server is shared with the test, not loaded again inside the sandbox
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("shopserver.").doNotAcquireClass(Holder.class.getName()).build();
    }

    /** The city that the location stand-in reports while the test runs (else -Dstart.city, else none). */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Located {
        String value();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Located located = method.getAnnotation(Located.class);
        String city = located != null ? located.value() : System.getProperty("start.city");
        if (city != null && !city.isEmpty()) {
            System.setProperty("baidu.location.city", city);
        } else {
            System.clearProperty("baidu.location.city");
        }
        startServer();
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void finallyAfterTest(FrameworkMethod method) {
        super.finallyAfterTest(method);
        Holder.server.stop();
    }

    static void startServer() {
        Holder.server = ShopServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(Holder.server.port()));
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads first). */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not reached in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the network calls in flight answer and their callbacks run. */
    public static void settle() {
        final long end = System.currentTimeMillis() + 600;
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }
}
