package ads.bridge;

import model.BaseModel;

/**
 * Declares no fields of its own; any state lives in BaseModel.
 */
public final class BannerSize extends BaseModel {

  public BannerSize(boolean flag, int first, int second) {
  }
}
