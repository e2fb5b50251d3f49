package ads.bridge;

import model.BaseModel;

/**
 * Declares no fields of its own; any state lives in BaseModel.
 */
public final class RewardedSize extends BaseModel {

  public RewardedSize(boolean flag, int first, int second) {
  }
}
