package kudo.mobile.app.common.image;

/**
 * How a loaded image is decoded and scaled for its view, passed as an int to
 * DisplayOptions.Builder.setScaleType. The first six follow the decoding modes (no scaling, no
 * scaling beyond the maximum texture size, sampling by a power of 2 or by any integer, exact
 * size, exact size stretched up); the others name the mode each kind of screen uses.
 */
public final class ImageScaleType {

  public static final int NONE = 0;
  public static final int NONE_SAFE = 1;
  public static final int IN_SAMPLE_POWER_OF_2 = 2;
  public static final int IN_SAMPLE_INT = 3;
  public static final int EXACTLY = 4;
  public static final int EXACTLY_STRETCHED = 5;

  /** Sampling by a power of 2: fast, and never smaller than the view. */
  public static final int DEFAULT = IN_SAMPLE_POWER_OF_2;
  public static final int DEFAULT_SCALE = IN_SAMPLE_POWER_OF_2;
  public static final int STANDARD = IN_SAMPLE_POWER_OF_2;
  /** Small images in lists and grids: the closest integer sampling keeps memory low. */
  public static final int THUMBNAIL = IN_SAMPLE_INT;
  public static final int LISTING = IN_SAMPLE_INT;
  /** Images that fill or fit their view exactly. */
  public static final int DETAIL = EXACTLY;
  public static final int FIT = EXACTLY;
  public static final int SCALED = EXACTLY;
  public static final int CENTER_CROP = EXACTLY_STRETCHED;

  private ImageScaleType() {
  }
}
