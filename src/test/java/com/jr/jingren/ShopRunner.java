package com.jr.jingren;

import android.content.Context;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.alipay.sdk.app.PayTask;
import com.jr.jingren.data.Constants;
import com.jr.jingren.utils.BitmapUtils;
import com.jr.jingren.utils.GetResultCallBack;
import com.squareup.okhttp.ConnectionPool;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test the way the app runs: a fresh shop-server stand-in on a loopback port for each test,
 * reached over HTTPS through the JVM's proxy settings, started before Robolectric creates MyApplication; then
 * the app's statics are put back (see resetStatics), so no test depends on the ones before it.
 */
public class ShopRunner extends RobolectricTestRunner {

    /** Kept out of the sandbox, so that the runner and the test see the same server. */
    public static class Holder {
        /**
         * Holds the running test's server; one instance for all tests, replaced in each
         * beforeTest.
         */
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
        // A @Located city wins over -Dstart.city; with neither, the property is cleared so no city
        // leaks from the test before.
        Located located = method.getAnnotation(Located.class);
        String city = located != null ? located.value() : System.getProperty("start.city");
        if (city != null && !city.isEmpty()) {
            System.setProperty("baidu.location.city", city);
        } else {
            System.clearProperty("baidu.location.city");
        }
        // Port 0 is passed; the port actually used is read back from the server below.
        Holder.server = ShopServer.start(0);
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(Holder.server.port()));
        }
        // the stand-in's self-signed certificate is the one this JVM trusts
        System.setProperty("javax.net.ssl.trustStore", ShopServer.trustStore());
        System.setProperty("javax.net.ssl.trustStorePassword", ShopServer.PASSWORD);
        // Creates the sandbox's application; resetStatics needs it and so must run after this.
        super.beforeTest(sandbox, method, bootstrappedMethod);
        try {
            // the statics to reset are the sandbox's, seen by its own copy of this class
            sandbox.bootstrappedClass(ShopRunner.class).getMethod("resetStatics").invoke(null);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so the test report shows the real failure.
            throw e.getCause();
        }
    }

    /**
     * Puts back the statics that outlive a test: the sandbox loads the app's classes once for all test
     * classes, run in an order that may differ per machine. Runs once MyApplication exists, before
     * any @Before; the start's server answers arrive only when the test idles. Leaves the app as
     * SplashActivity does with no one signed in.
     */
    public static void resetStatics() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Constants.token = "";
        Constants.region = "";
        Constants.total_number = 0;
        Constants.wxIsSuccess = 0;
        Constants.timeDifference = 0;
        Constants.pictureList.clear();
        // Read from the display metrics of this test's application, which can differ from the one
        // that first set them.
        Constants.width = app.getResources().getDisplayMetrics().widthPixels;
        Constants.height = app.getResources().getDisplayMetrics().heightPixels;
        // computed once per process; each test's app has its own files directory
        BitmapUtils.rootPath = app.getExternalFilesDir("images").getAbsolutePath();
        // FileProvider keeps the directories of the first app it served
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // the payment stand-ins answer "cancelled" unless a test says otherwise
        PayTask.setNextResultStatus("6001");
        WXAPIFactory.setNextPayErrCode(-2);
    }

    @Override
    protected void finallyAfterTest(FrameworkMethod method) {
        super.finallyAfterTest(method);
        // Stopped after Robolectric's own cleanup, so nothing still running for the test loses its
        // server early.
        Holder.server.stop();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads first). */
    public static void until(Callable<Boolean> condition) {
        // Wall-clock deadline: network answers come on real threads, not on the paused looper's
        // clock.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Idles before every check, so callbacks already posted have run before the
                // condition is read.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not reached in 10 s");
                }
                // Gives the network threads time to post their answers before the next idle.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Calls the app's API as a screen does and returns the answer's body; the call must succeed. */
    public static String call(Consumer<GetResultCallBack> api) {
        // One-element arrays, because the callback lambda may only capture effectively final
        // locals.
        final String[] body = new String[1];
        final int[] code = new int[1];
        final boolean[] answered = new boolean[1];
        api.accept((result, flag) -> {
            body[0] = result;
            code[0] = flag;
            answered[0] = true;
        });
        until(() -> answered[0]);
        // The body is the failure message, so a wrong code shows what the server answered.
        assertEquals(body[0], 200, code[0]);
        return body[0];
    }

    /** Runs the action with the network down (no proxy to reach, no pooled connection) until its error shows. */
    public static void offline(Runnable action) {
        String port = System.getProperty("https.proxyPort");
        ConnectionPool.getDefault().evictAll();
        System.setProperty("https.proxyPort", "1");
        Ui.toastOf(action);
        System.setProperty("https.proxyPort", port);
    }

    /**
     * Lets the network calls in flight answer and their callbacks run, for a check that something
     * does not happen; what does happen is waited for with until.
     */
    public static void settle() {
        // A fixed 600 ms window; until keeps idling the main looper throughout, so callbacks that
        // arrive in it still run.
        final long end = System.currentTimeMillis() + 600;
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }
}
