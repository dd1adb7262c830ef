/*
 * Table bean for one NFC card on the phone; NfcCardDB saves it through saveToDate, finds it by row
 * id and edits its name and background.
 */
package com.rd.rdlitepal.bean.table;

/**
 * One NFC card kept on the phone. cardType -1 shows the card in cardColor, 0 shows the picture
 * cardImagePath (cardPreview marks which picture of the list was chosen).
 */
public class NfcCardBean extends BaseDataSupport {

    /**
     * Row id; NfcCardDB looks cards up, orders them oldest first and deletes them by this value.
     */
    private int id;
    /**
     * Empty-string defaults keep unset text columns from reading as null.
     */
    private String cardUid = "";
    private String cardName = "";
    /**
     * Starts at -1, like cardType, so a new card is in colour mode with this value as its colour.
     */
    private int cardColor = -1;
    /**
     * Stored as given; this class puts no format on it.
     */
    private String cardData = "";
    /**
     * setNfcCardColorById sets -1 and setNfcCardImageById sets 0; switching modes leaves the other
     * mode's fields in place.
     */
    private int cardType = -1;
    private String cardPreview = "";
    private String cardImagePath = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCardUid() {
        return cardUid;
    }

    public void setCardUid(String cardUid) {
        this.cardUid = cardUid;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getCardColor() {
        return cardColor;
    }

    public void setCardColor(int cardColor) {
        this.cardColor = cardColor;
    }

    public String getCardData() {
        return cardData;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardPreview() {
        return cardPreview;
    }

    public void setCardPreview(String cardPreview) {
        this.cardPreview = cardPreview;
    }

    public String getCardImagePath() {
        return cardImagePath;
    }

    public void setCardImagePath(String cardImagePath) {
        this.cardImagePath = cardImagePath;
    }
}
