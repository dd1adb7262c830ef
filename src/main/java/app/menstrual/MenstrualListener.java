/*
 * Marker listener type that adds no methods to BaseModel.
 */
package app.menstrual;

import base.BaseModel;

public interface MenstrualListener extends BaseModel {
}
