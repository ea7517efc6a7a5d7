/*
 * Declares the JavaScript-facing contract of a React Native native module. A concrete subclass
 * implements each abstract method, and the framework routes JS calls to it under the name returned
 * by getName. Every exposed method is asynchronous and takes a trailing Promise, which the
 * implementation must resolve or reject before the JS call settles. Parameters marked Nullable
 * arrive as null when JS omits them or passes null.
 */
package app.renlera.reactnative;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class NativeRenleraReactNativeSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * JS finds the module by this exact string, so renaming it breaks every lookup from the JS side.
   */
  public static final String NAME = "RenleraReactNative";

  /**
   * The context is handed to the base class so subclasses can reach the running React app through
   * it.
   */
  public NativeRenleraReactNativeSpec(ReactApplicationContext context) {
    super(context);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void initSdk(String sdkKey, @Nullable String endpoint, @Nullable ReadableMap identity, @Nullable ReadableMap properties, @Nullable ReadableMap flags, @Nullable String appPlatform, Promise promise);

  @ReactMethod
  public abstract void onHookResult(String questionId, ReadableMap result, Promise promise);

  @ReactMethod
  public abstract void closeMessage(@Nullable String messageID, Promise promise);

  /**
   * The flags are boxed Booleans rather than primitives so an omitted JS value can arrive as null;
   * implementations must choose a default instead of unboxing directly.
   */
  @ReactMethod
  public abstract void startMessage(String messageId, @Nullable Boolean onlyInWorkflow, @Nullable ReadableMap render, @Nullable Boolean tryInapp, @Nullable ReadableMap variables, @Nullable String messageLanguage, @Nullable String surveyId, Promise promise);

  @ReactMethod
  public abstract void closeSurvey(@Nullable String surveyID, Promise promise);

  @ReactMethod
  public abstract void startSurvey(String surveyId, @Nullable Boolean onlyInWorkflow, @Nullable ReadableMap render, @Nullable Boolean tryInapp, @Nullable ReadableMap variables, @Nullable String surveyLanguage, @Nullable String messageId, Promise promise);

  @ReactMethod
  public abstract void setIdentity(String userId, @Nullable ReadableMap traits, Promise promise);

  @ReactMethod
  public abstract void closeSdk(Promise promise);

  @ReactMethod
  public abstract void trackEvent(String eventName, @Nullable ReadableMap properties, Promise promise);

  @ReactMethod
  public abstract void setProperties(@Nullable ReadableMap properties, Promise promise);

  @ReactMethod
  public abstract void debug(Promise promise);

  @ReactMethod
  public abstract void resetIdentity(Promise promise);

  /**
   * Only groupType may be null here; groupId is required, as it is in unassignGroup below.
   */
  @ReactMethod
  public abstract void assignGroup(@Nullable String groupType, String groupId, @Nullable ReadableMap properties, Promise promise);

  @ReactMethod
  public abstract void unassignGroup(@Nullable String groupType, String groupId, @Nullable ReadableMap group, Promise promise);

  @ReactMethod
  public abstract void debugTargeting(Promise promise);

  @ReactMethod
  public abstract void trackScreen(String id, @Nullable ReadableMap properties, Promise promise);
}
