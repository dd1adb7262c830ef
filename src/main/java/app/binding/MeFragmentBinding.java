/*
 * Binds the fragment_main_me layout: a LinearLayout root holding an avatar image, two login
 * layouts, account and nickname text, a level and code item, a dial item and a column of menu
 * items. inflate inflates the layout without attaching it, adds it to the parent if asked, and
 * calls bind. bind looks up eighteen views one after another, stops at the first null and throws a
 * NullPointerException naming that ID. Only when every lookup succeeds does it cast the root and
 * pass the results to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.DialAndMedalItem;
import com.rd.tengfei.view.item.MeLevelAndCodeItem;
import com.rd.tengfei.view.item.MenuItem;

import util.ViewFinder;

public final class MeFragmentBinding {
    /**
     * miAbout holds mi_about. miMore, below, holds the mi_ranking_list item, and miSetting and
     * miUserHelp hold mi_setting and mi_user_help.
     */
    public final MenuItem miAbout;
    /**
     * tvUserId holds the tv_account text and tvNickname holds tv_nick_name. ivAvatar holds the
     * iv_avatar image.
     */
    public final TextView tvUserId;
    public final ImageView ivAvatar;
    public final View view;
    /**
     * tvPlease holds the lr_login_off layout and rlSetNickname holds the lr_login_on layout; both
     * are LinearLayouts found by those IDs.
     */
    public final LinearLayout tvPlease;
    public final LinearLayout rlSetNickname;
    public final TextView tvNickname;
    /**
     * miPersonalData, miQrCode, miQrCodeCard and miQrCodePay hold mi_personal_data, mi_qr_code,
     * mi_qr_code_card and mi_qr_code_pay, in that order.
     */
    public final MenuItem miPersonalData;
    public final MenuItem miQrCodeCard;
    public final MenuItem miQrCode;
    public final MenuItem miQrCodePay;
    public final MenuItem miMore;
    /**
     * llUserInfo holds the lr_user_info layout.
     */
    public final LinearLayout llUserInfo;
    /**
     * The fragment's root: the view bind received, cast to LinearLayout. getRoot returns it.
     */
    public final LinearLayout root;
    /**
     * levelCodeItem holds the me_level_code_item view.
     */
    public final MeLevelAndCodeItem levelCodeItem;
    public final MenuItem miSetting;
    public final MenuItem miUserHelp;

    /**
     * Parameters are positional and many share a type: four LinearLayouts and eight MenuItems. A
     * swapped argument in bind still compiles but wires the wrong view. root2 receives lr_me_title
     * and user_info_layout receives lr_user_info, which becomes llUserInfo.
     */
    public MeFragmentBinding(LinearLayout root, ImageView image, LinearLayout login_off_layout, LinearLayout login_on_layout, LinearLayout root2,
                             LinearLayout user_info_layout, MeLevelAndCodeItem meview, MenuItem about, MenuItem personal_data,
                             MenuItem qrcode, MenuItem qrcode_card, MenuItem qrcode_pay, MenuItem rankinglist, MenuItem setting,
                             MenuItem user_help, DialAndMedalItem medal, TextView account, TextView nick_name, View view) {
        this.root = root;
        this.ivAvatar = image;
        this.tvPlease = login_off_layout;
        this.rlSetNickname = login_on_layout;
        this.llUserInfo = user_info_layout;
        this.levelCodeItem = meview;
        this.miAbout = about;
        this.miPersonalData = personal_data;
        this.miQrCode = qrcode;
        this.miQrCodeCard = qrcode_card;
        this.miQrCodePay = qrcode_pay;
        this.miMore = rankinglist;
        this.miSetting = setting;
        this.miUserHelp = user_help;
        this.tvUserId = account;
        this.tvNickname = nick_name;
        // view is whatever view carries the ID view. Its lookup is the only one in bind with no
        // cast, so its type is not checked.
        this.view = view;
    }

    public static MeFragmentBinding bind(View view) {
        // Stays unassigned until a lookup fails. Every else branch stores the missing ID, so it is
        // always set when the throw below is reached.
        int id;
        // The nesting mirrors the check order: each level runs one lookup and descends only on
        // non-null. When several views are missing, the outermost is reported. For example, with
        // both mi_setting and tv_account missing, mi_setting is checked first and named.
        ImageView avatar_image = ViewFinder.findView(view, R.id.iv_avatar);
        if (avatar_image != null) {
            LinearLayout login_off_layout = ViewFinder.findView(view, R.id.lr_login_off);
            if (login_off_layout != null) {
                LinearLayout login_on_layout = ViewFinder.findView(view, R.id.lr_login_on);
                if (login_on_layout != null) {
                    LinearLayout title_layout = ViewFinder.findView(view, R.id.lr_me_title);
                    if (title_layout != null) {
                        LinearLayout user_info_layout = ViewFinder.findView(view, R.id.lr_user_info);
                        if (user_info_layout != null) {
                            MeLevelAndCodeItem level_item = ViewFinder.findView(view, R.id.me_level_code_item);
                            if (level_item != null) {
                                MenuItem about_item = ViewFinder.findView(view, R.id.mi_about);
                                if (about_item != null) {
                                    MenuItem userinfo_item = ViewFinder.findView(view, R.id.mi_personal_data);
                                    if (userinfo_item != null) {
                                        MenuItem qrcode_item = ViewFinder.findView(view, R.id.mi_qr_code);
                                        if (qrcode_item != null) {
                                            MenuItem qrcode_card_item = ViewFinder.findView(view, R.id.mi_qr_code_card);
                                            if (qrcode_card_item != null) {
                                                MenuItem qrcode_pay_item = ViewFinder.findView(view, R.id.mi_qr_code_pay);
                                                if (qrcode_pay_item != null) {
                                                    MenuItem rankinglist_item = ViewFinder.findView(view, R.id.mi_ranking_list);
                                                    if (rankinglist_item != null) {
                                                        MenuItem setting_item = ViewFinder.findView(view, R.id.mi_setting);
                                                        if (setting_item != null) {
                                                            MenuItem user_help_item = ViewFinder.findView(view, R.id.mi_user_help);
                                                            if (user_help_item != null) {
                                                                // mi_watch_dial is looked up as a DialAndMedalItem,
                                                                // not a MenuItem, and is passed as the medal
                                                                // argument.
                                                                DialAndMedalItem medal_item = ViewFinder.findView(view, R.id.mi_watch_dial);
                                                                if (medal_item != null) {
                                                                    TextView account = ViewFinder.findView(view, R.id.tv_account);
                                                                    if (account != null) {
                                                                        TextView nick_name = ViewFinder.findView(view, R.id.tv_nick_name);
                                                                        if (nick_name != null) {
                                                                            // R.id.view is checked last, so its absence is
                                                                            // reported only when all seventeen other lookups
                                                                            // succeeded.
                                                                            View view2 = ViewFinder.findView(view, R.id.view);
                                                                            if (view2 != null) {
                                                                                // The root is cast only after all eighteen lookups.
                                                                                // A root that is not a LinearLayout throws
                                                                                // ClassCastException here, not the
                                                                                // NullPointerException below. title_layout fills
                                                                                // root2, and rankinglist_item fills the parameter
                                                                                // that becomes miMore.
                                                                                return new MeFragmentBinding((LinearLayout) view, avatar_image, login_off_layout, login_on_layout, title_layout, user_info_layout,
                                                                                        level_item, about_item, userinfo_item, qrcode_item, qrcode_card_item, qrcode_pay_item, rankinglist_item, setting_item,
                                                                                        user_help_item, medal_item, account, nick_name, view2);
                                                                            }
                                                                            id = R.id.view;
                                                                        } else {
                                                                            id = R.id.tv_nick_name;
                                                                        }
                                                                    } else {
                                                                        id = R.id.tv_account;
                                                                    }
                                                                } else {
                                                                    id = R.id.mi_watch_dial;
                                                                }
                                                            } else {
                                                                id = R.id.mi_user_help;
                                                            }
                                                        } else {
                                                            id = R.id.mi_setting;
                                                        }
                                                    } else {
                                                        id = R.id.mi_ranking_list;
                                                    }
                                                } else {
                                                    id = R.id.mi_qr_code_pay;
                                                }
                                            } else {
                                                id = R.id.mi_qr_code_card;
                                            }
                                        } else {
                                            id = R.id.mi_qr_code;
                                        }
                                    } else {
                                        id = R.id.mi_personal_data;
                                    }
                                } else {
                                    id = R.id.mi_about;
                                }
                            } else {
                                id = R.id.me_level_code_item;
                            }
                        } else {
                            id = R.id.lr_user_info;
                        }
                    } else {
                        id = R.id.lr_me_title;
                    }
                } else {
                    id = R.id.lr_login_on;
                }
            } else {
                id = R.id.lr_login_off;
            }
        } else {
            id = R.id.iv_avatar;
        }
        // getResourceName expands the integer ID into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException instead if the ID is unknown to these
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static MeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with false, so the root is returned unattached and parent only
        // shapes its layout params. When attachToParent is true, addView needs a non-null parent.
        // Because bind runs afterwards, a bind failure leaves the view already attached.
        View root = inflater.inflate(R.layout.fragment_main_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return this.root;
    }
}
