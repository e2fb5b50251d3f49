// Stand-in for the Mobile Ads base of the ad size models.
package model;

public abstract class BaseModel {
}
