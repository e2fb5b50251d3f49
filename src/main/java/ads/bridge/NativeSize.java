package ads.bridge;

import model.BaseModel;

/**
 * Declares no fields of its own; any state lives in BaseModel.
 */
public final class NativeSize extends BaseModel {

  public NativeSize(boolean flag, int first, int second) {
  }
}
