package com.rd.tengfei.ui.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.rdlitepal.bean.table.NfcCardBean;
import com.rd.rdlitepal.db.NfcCardDB;
import com.rd.tengfei.ui.sport.SportTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.ArrayList;
import java.util.List;

import standin.nfc.WatchNfcTag;

/** The NFC card jobs, with the phone's NFC under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NfcJobsTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // The last line of this method looks up the default adapter, so the hardware flag and the
        // NFC system feature are set before it. Enabling the adapter lets the screens find NFC on;
        // nfcOffIsPromptedAndCloses switches it off again for its own case.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(SportTestSupport.app().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(SportTestSupport.app())).setEnabled(true);
    }

    @After
    public void tearDown() {
        // Each screen is paused, stopped and destroyed in lifecycle order, so no activity opened
        // by one test stays alive into the next.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    /**
     * setup() takes the screen through create, start and resume to visible. The controller is kept
     * so tearDown can close it.
     */
    private <T extends android.app.Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    /**
     * Saves a card with a fixed uid and the given name and data, then reads it back so the caller
     * holds the stored copy with its database id.
     */
    private static NfcCardBean card(String name, String data) {
        NfcCardBean card = new NfcCardBean();
        card.setCardName(name);
        card.setCardUid("A1B2C3D4");
        card.setCardData(data);
        card.setCardColor(-1);
        card.setCardType(-1);
        NfcCardDB.saveNfcCard(card);
        return NfcCardDB.getAllNfcCardList().get(0);
    }

    /** A door card held to the phone is recorded, with its number and data. */
    @Test
    public void aDoorCardIsRecorded() {
        NfcChooseTypeActivity choose = open(NfcChooseTypeActivity.class, null).get();
        choose.findViewById(R.id.lr_door_car).performClick();
        // The chooser's door-card tap starts the input screen, and that started intent is opened
        // as the real next screen.
        NfcTypeInputActivity input = open(NfcTypeInputActivity.class, SportTestSupport.nextStarted(NfcTypeInputActivity.class)).get();
        // Pressing create before the checkbox is ticked shows the manual toast. After ticking, the
        // same press starts the read screen.
        input.findViewById(R.id.create_card).performClick();
        assertEquals(input.getString(R.string.nfc_manual_toast), SportTestSupport.lastToast());
        input.findViewById(R.id.checkbox).performClick();
        input.findViewById(R.id.create_card).performClick();
        ActivityController<NfcReadActivity> read = open(NfcReadActivity.class, SportTestSupport.nextStarted(NfcReadActivity.class));
        SportTestSupport.png(read.get(), "hold_card");

        // The intent carries both the tag's id bytes and an NDEF text message. The id is expected
        // back as uppercase hex (0x5A, 0x11, 0x22, 0x33 gives 5A112233), and the text record's
        // content becomes the card data.
        Intent tag = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, new WatchNfcTag(new byte[]{0x5A, 0x11, 0x22, 0x33}).tag())
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("en", "OFFICE-7"))});
        // newIntent delivers the tag the way the system does to a screen that is already open.
        // idle and settle let the read and save finish before the table is checked.
        read.newIntent(tag);
        SportTestSupport.idle(4);
        SportTestSupport.settle();
        NfcCardBean saved = NfcCardDB.getAllNfcCardList().get(0);
        assertEquals("5A112233", saved.getCardUid());
        assertEquals("OFFICE-7", saved.getCardData());
        SportTestSupport.nextStarted(NfcCardListActivity.class);
        assertTrue(read.get().isFinishing());
    }

    /** A card that carries nothing readable is still recorded by its number, under the default name. */
    @Test
    public void aCardWithNothingReadableKeepsItsNumber() {
        ActivityController<NfcReadActivity> read = open(NfcReadActivity.class, null);
        // A mock tag with a two-byte id, an empty technology list and no extras, so there is no
        // NDEF content to read.
        android.nfc.Tag bare = android.nfc.Tag.createMockTag(new byte[]{0x0C, 0x0D}, new int[0], new android.os.Bundle[0], 0);
        read.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, bare));
        SportTestSupport.idle(4);
        SportTestSupport.settle();
        NfcCardBean saved = NfcCardDB.getAllNfcCardList().get(0);
        assertEquals("0C0D", saved.getCardUid());
        // With nothing readable, the card data equals the default card-name string, while the uid
        // still comes from the id bytes (0x0C, 0x0D gives 0C0D).
        assertEquals(read.get().getString(R.string.nfc_card_name), saved.getCardData());
    }

    /** A blank card gets a number of its own. */
    @Test
    public void aBlankCardIsMade() {
        NfcBlankCardActivity blank = open(NfcBlankCardActivity.class, null).get();
        SportTestSupport.idle(4);
        SportTestSupport.png(blank, "blank_card");
        // Confirming the blank-card dialog saves a card whose uid is eight characters long, then
        // starts the card list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        SportTestSupport.settle();
        assertEquals(8, NfcCardDB.getAllNfcCardList().get(0).getCardUid().length());
        SportTestSupport.nextStarted(NfcCardListActivity.class);
    }

    /** The device tab's NFC entry opens the type chooser while there are no cards, then the card list. */
    @Test
    public void theNfcEntryOpensChooserThenList() {
        SportTestSupport.connectWatch();
        com.rd.tengfei.ui.main.MainActivity main = open(com.rd.tengfei.ui.main.MainActivity.class, null).get();
        SportTestSupport.settle();
        ((androidx.viewpager2.widget.ViewPager2) main.findViewById(R.id.m_view_pager)).setCurrentItem(1, false);
        SportTestSupport.settle();
        android.view.View entry = main.findViewById(R.id.mi_nfc);
        assertEquals(android.view.View.VISIBLE, entry.getVisibility());
        // With no card stored, the entry starts the type chooser. After one card is seeded, the
        // same entry starts the card list.
        entry.performClick();
        SportTestSupport.nextStarted(NfcChooseTypeActivity.class);
        card("Office", "OFFICE-7");
        entry.performClick();
        NfcCardListActivity list = open(NfcCardListActivity.class, SportTestSupport.nextStarted(NfcCardListActivity.class)).get();
        SportTestSupport.settle();
        RecyclerView cards = list.findViewById(R.id.recyclerView);
        assertEquals(2, cards.getAdapter().getItemCount());
        SportTestSupport.png(list, "card_list");
        cards.getChildAt(0).performClick();
        // Tapping the first row starts the detail screen with the first stored card's id in the
        // _id extra; -1 is only getIntExtra's fallback for a missing extra.
        assertEquals(NfcCardDB.getAllNfcCardList().get(0).getId(), SportTestSupport.nextStarted(NfcDetailActivity.class).getIntExtra("_id", -1));
    }

    /** A card is renamed, recoloured, given a server picture, and deleted. */
    @Test
    public void aCardIsEditedAndDeleted() {
        standin.http.HttpServerStandIn server = SportTestSupport.serverWithLogin();
        try {
            NfcCardBean card = card("Office", "OFFICE-7");
            NfcDetailActivity detail = open(NfcDetailActivity.class, new Intent().putExtra("_id", card.getId())).get();
            ((EditText) detail.findViewById(R.id.et_car_name)).setText("Gym");
            // The edit press writes the typed name straight to the table, read back here by id.
            detail.findViewById(R.id.bt_edit).performClick();
            assertEquals("Gym", NfcCardDB.getNfcCardById(card.getId()).getCardName());
            RecyclerView colours = detail.findViewById(R.id.card_color);
            colours.getChildAt(2).performClick();
            assertEquals(detail.getColor(R.color.color_f4b939), NfcCardDB.getNfcCardById(card.getId()).getCardColor());
            RecyclerView pictures = detail.findViewById(R.id.card_special);
            // The picture list fills from the server asynchronously, so the test waits for three
            // items before tapping. The second picture stores card type 0 and preview card_2.
            SportTestSupport.until(() -> pictures.getAdapter().getItemCount() == 3);
            SportTestSupport.settle();
            pictures.getChildAt(1).performClick();
            NfcCardBean pictured = NfcCardDB.getNfcCardById(card.getId());
            assertEquals(0, pictured.getCardType());
            assertEquals("card_2", pictured.getCardPreview());
            SportTestSupport.png(detail, "card_detail");

            // Deleting asks for confirmation. Once the last card is gone, the table is empty and
            // the type chooser starts.
            detail.findViewById(R.id.lr_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            assertTrue(NfcCardDB.getAllNfcCardList().isEmpty());
            SportTestSupport.nextStarted(NfcChooseTypeActivity.class);
        } finally {
            server.stop();
        }
    }

    /** The card goes onto the watch held to the phone. */
    @Test
    public void aCardIsWrittenToTheWatch() {
        NfcCardBean card = card("Office", "OFFICE-7");
        ActivityController<NfcDetailActivity> detail = open(NfcDetailActivity.class, new Intent().putExtra("_id", card.getId()));
        detail.get().findViewById(R.id.add_card).performClick();
        SportTestSupport.settle();
        SportTestSupport.png(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "hold_watch");
        // The WatchNfcTag keeps the NDEF message written to it, read back through getContent.
        WatchNfcTag watch = new WatchNfcTag(new byte[]{1, 2, 3, 4});
        detail.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, watch.tag()));
        SportTestSupport.idle(3);
        NdefRecord written = watch.getContent().getRecords()[0];
        // The first three payload bytes are skipped. In an NDEF text record with a two-letter
        // language code, they hold the status byte and the code, which leaves the card data.
        assertEquals("OFFICE-7", new String(written.getPayload(), 3, written.getPayload().length - 3, java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(detail.get().getString(R.string.nfc_card_write_success), SportTestSupport.lastToast());

        // A tag without NDEF (not the watch) is not written, and the user is told.
        detail.get().findViewById(R.id.add_card).performClick();
        // The mock tag has no technologies, so nothing can be written and the failure toast must
        // show.
        android.nfc.Tag other = android.nfc.Tag.createMockTag(new byte[]{9, 9}, new int[0], new android.os.Bundle[0], 0);
        detail.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, other));
        SportTestSupport.idle(3);
        assertEquals(detail.get().getString(R.string.nfc_card_write_failed), SportTestSupport.lastToast());
    }

    /** The manual is the English page of the assets. */
    @Test
    public void theManualIsShown() {
        NfcQuestionActivity manual = open(NfcQuestionActivity.class, null).get();
        android.webkit.WebView page = manual.findViewById(R.id.webView);
        assertEquals("file:///android_asset/nfc_question_US.html", shadowOf(page).getLastLoadedUrl());
        SportTestSupport.png(manual, "manual");
    }

    /** With NFC off, the screen asks to turn it on and closes. */
    @Test
    public void nfcOffIsPromptedAndCloses() {
        // Switches off the adapter that setUp enabled, before the read screen opens, so the screen
        // meets NFC off.
        shadowOf(NfcAdapter.getDefaultAdapter(SportTestSupport.app())).setEnabled(false);
        NfcReadActivity read = open(NfcReadActivity.class, null).get();
        android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        SportTestSupport.png(prompt.getWindow().getDecorView(), "nfc_off");
        // The negative button declines turning NFC on, after which the read screen finishes.
        prompt.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        SportTestSupport.settle();
        assertTrue(read.isFinishing());
    }
}
