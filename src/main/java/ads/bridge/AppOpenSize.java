package ads.bridge;

import model.BaseModel;

/**
 * Declares no fields of its own; any state lives in BaseModel.
 */
public final class AppOpenSize extends BaseModel {

  public AppOpenSize(boolean flag, int first, int second) {
  }
}
