package ads.bridge;

import model.BaseModel;

/**
 * Declares no fields of its own; any state lives in BaseModel.
 */
public final class InterstitialSize extends BaseModel {

  public InterstitialSize(boolean flag, int first, int second) {
  }
}
