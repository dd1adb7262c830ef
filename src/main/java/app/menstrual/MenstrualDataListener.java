/*
 * Callback that receives a MenstrualBean when menstrual data arrives.
 */
package app.menstrual;

import com.rd.rdbluetooth.bean.MenstrualBean;

import base.BaseModel;

public interface MenstrualDataListener extends BaseModel {
    void onMenstrualData(MenstrualBean data);
}
