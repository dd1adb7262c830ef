/*
 * Empty marker interface: it adds no members beyond those BaseModel declares.
 */
package app.garvebex;

import base.BaseModel;

public interface GarveBexListener extends BaseModel {

}
