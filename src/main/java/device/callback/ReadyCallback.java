/*
 * Declares no methods and adds nothing beyond BaseModel.
 */
package device.callback;

import app.mvp.BaseModel;

public interface ReadyCallback extends BaseModel {
}
