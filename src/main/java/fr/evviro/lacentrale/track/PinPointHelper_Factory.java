package fr.evviro.lacentrale.track;

import dagger.internal.Factory;

/**
 * Needs no dependencies, so one enum constant serves; every get() call builds a new helper. The
 * component wraps it so that one instance is shared.
 */
public enum PinPointHelper_Factory implements Factory<PinPointHelper> {
  INSTANCE;

  public static Factory<PinPointHelper> create() {
    return INSTANCE;
  }

  @Override
  public PinPointHelper get() {
    return new PinPointHelper();
  }
}
