/*
 * Declares the contract of a React Native native module with device and app getters and a cookie
 * setter and getter that both take a user-agent string; a subclass supplies the bodies. Every
 * getter is a blocking synchronous method, so JS receives its String result directly while its
 * thread waits.
 */
package co.ixbenia.datadomeaxios;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeIxbeniaAxiosSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * JS looks the module up by this exact string, so renaming it breaks every lookup.
   */
  public static final String NAME = "IxbeNiaAxios";

  public NativeIxbeniaAxiosSpec(ReactApplicationContext context) {
    super(context);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String deviceModel();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String systemVersion();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String systemName();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String systemShortVersion();

  /**
   * Screen sizes and scale are returned as Strings, so the implementation must format numeric
   * values as text.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String deviceScreenWidth();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String deviceScreenHeight();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String deviceScreenScale();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String appVersion();

  /**
   * This is the only asynchronous method, and it has no Promise or callback, so JS gets no result
   * or error back.
   */
  @ReactMethod
  public abstract void setIxbeNiaCookie(String cookie, String userAgent);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String getIxbeNiaCookie(String userAgent);
}
