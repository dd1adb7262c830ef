/*
 * A dial's id and preview image path; read-only, since the class has no setters.
 */
package com.rd.rdhttp.bean.other;

public class DialPreviewData {
    private String dialId = "";

    private String imagePath = "";

    public String getDialId() {
        return dialId;
    }

    public String getImagePath() {
        return imagePath;
    }

}
