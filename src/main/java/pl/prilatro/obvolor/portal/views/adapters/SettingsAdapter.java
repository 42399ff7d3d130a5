/*
 * Builds the settings screen list for a RecyclerView. update() fills a list of row descriptors in
 * a fixed order, and getItemViewType maps each descriptor to one of two view types.
 * onCreateViewHolder inflates a menu row or a separator for that type, and onBindViewHolder fills
 * the row's text, icon, click action and tag. Clicks go to a SettingsListener, which also supplies
 * the link rows, so setSettingsListener must be called before update() or any click. Login state,
 * strings, link handling and the app version come from injected helpers and the root Activity.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.fragments.TestTags;
import pl.prilatro.obvolor.portal.managers.LoginManager;
import pl.prilatro.obvolor.portal.managers.details.SubscriberDetailManager;
import pl.prilatro.obvolor.portal.models.SettingsItem;
import pl.prilatro.obvolor.portal.utils.ActionHelper;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.utils.ToastUtils;

@EBean
public class SettingsAdapter extends ListAdapter {

    /**
     * View type ids returned by getItemViewType; any other id passed to onCreateViewHolder is
     * handed to the parent adapter.
     */
    public static final int TYPE_MENU_ITEM = 5001;
    public static final int TYPE_MENU_SEPARATOR = 5002;

    /**
     * Row descriptors in display order; each adapter position indexes this list, and update() is
     * the only code here that fills it.
     */
    private final List<ItemHolderData> items = new ArrayList<>();

    @Bean
    LoginManager loginManager;
    @Bean
    ToastUtils toastUtils;
    @Bean
    SubscriberDetailManager subscriberDetailManager;
    @Bean
    ActionHelper actionHelper;
    @Bean
    Strings strings;

    @RootContext
    Activity activity;

    private SettingsListener settingsListener;

    /**
     * Formats the installed package's version name and code as "name (code)", so version name 1.4
     * with code 27 gives "1.4 (27)"; when the package manager cannot find this package it returns
     * null, and that null is passed into the version label.
     */
    private String getAppVersion() {
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            return String.format("%s (%d)", packageInfo.versionName, packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        ItemType type = items.get(position).getType();
        // Every row type except SEPARATOR shares the one menu row layout, so a single holder type
        // serves header, version, link, consents, languages and sign in/out rows.
        switch (type) {
            case HEADER:
            case VERSION:
            case LINK:
            case CONSENTS:
            case LANGUAGES:
            case SIGN_IN:
            case SIGN_OUT:
                return TYPE_MENU_ITEM;
            case SEPARATOR:
                return TYPE_MENU_SEPARATOR;
            default:
                throw new IllegalArgumentException("unsupported view type");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MENU_ITEM: {
                return new ItemHolder(inflate(parent, R.layout.settings_item));
            }
            case TYPE_MENU_SEPARATOR: {
                return new SeparatorHolder(inflate(parent, R.layout.settings_separator));
            }
            // Unknown view types fall back to the parent adapter's holder creation.
            default: {
                return super.onCreateViewHolder(parent, viewType);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolderData data = items.get(position);

        // The casts to ItemHolder below rely on getItemViewType having produced an ItemHolder for
        // every non-separator row at this position.
        switch (data.getType()) {
            case HEADER: {
                ItemHolder itemHolder = (ItemHolder) holder;
                // bind() runs first in each case to set the icon or header arrow, and then the
                // name, click action and tag are applied on top.
                itemHolder.bind(data);
                // The header title is the settings menu string upper-cased with the device's
                // default locale.
                itemHolder.setSettingName(strings.get(R.string.menu_settings).toUpperCase());
                itemHolder.setOnClickListener(view -> {
                    settingsListener.headerClicked();
                });
                break;
            }
            case VERSION: {
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.bind(data);
                itemHolder.setSettingName(strings.get(R.string.settings_app_version, getAppVersion()));
                itemHolder.setOnClickListener(view -> {
                    settingsListener.appVersionClicked();
                });
                itemHolder.setTag(TestTags.APP_VARSION.getTag());
                break;
            }
            case LINK: {
                SettingsItem settingsItem = data.getSettingsItem();
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.bind(data);
                itemHolder.setSettingName(settingsItem.getTitle());
                // The SettingsItem is captured at bind time, so a click follows the link of the
                // item shown in this row.
                itemHolder.setOnClickListener(view -> actionHelper.follow(settingsItem.getLink()));
                // Link rows use the settings item's icon value as the title view's tag rather than
                // a TestTags value.
                itemHolder.setTag(settingsItem.getIcon());
                break;
            }
            case CONSENTS: {
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.bind(data);
                itemHolder.setSettingName(strings.get(R.string.settings_consents));
                itemHolder.setOnClickListener(view -> {
                    settingsListener.openConsentsDialog();
                });
                itemHolder.setTag(TestTags.CONSENTS.getTag());
                break;
            }
            case LANGUAGES: {
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.bind(data);
                itemHolder.setSettingName(strings.get(R.string.settings_languages));
                itemHolder.setOnClickListener(view -> {
                    settingsListener.openLanguageDialog();
                });
                itemHolder.setTag(TestTags.LANGUAGES.getTag());
                break;
            }
            case SIGN_IN: {
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.bind(data);

                itemHolder.setSettingName(strings.get(R.string.settings_sign_in));

                itemHolder.setOnClickListener(view -> {
                    settingsListener.login();
                });
                itemHolder.setTag(TestTags.LOGIN.getTag());
                break;
            }
            case SIGN_OUT: {
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.bind(data);

                // Uses the email when present, else the msisdn, else an empty string; for a user
                // with no email but an msisdn, the msisdn appears in the sign-out label.
                String login = loginManager.getEmail() != null
                        ? loginManager.getEmail() : loginManager.getMsisdn() != null
                        ? loginManager.getMsisdn() : "";
                itemHolder.setSettingName(strings.get(R.string.settings_sign_out, login));

                itemHolder.setOnClickListener(view -> {
                    settingsListener.logout();
                });
                itemHolder.setTag(TestTags.LOGOUT.getTag());
                break;
            }
            case SEPARATOR: {
                // a separator has nothing to bind
                break;
            }
            default:
                throw new IllegalArgumentException("unsupported view type");

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSettingsListener(SettingsListener listener) {
        this.settingsListener = listener;
    }

    /**
     * Rebuilds every row from scratch: header, separator, version, languages and consents, then
     * one link per item from the listener in its order, then sign out when logged in or sign in
     * otherwise. With two settings items the list holds eight rows, with the links at positions 5
     * and 6 and the sign row at 7; with none it holds six.
     */
    public void update() {
        items.clear();

        items.add(new ItemHolderData(ItemType.HEADER));
        items.add(new ItemHolderData(ItemType.SEPARATOR));
        items.add(new ItemHolderData(ItemType.VERSION));
        items.add(new ItemHolderData(ItemType.LANGUAGES));
        items.add(new ItemHolderData(ItemType.CONSENTS));

        // The listener must already be set here, since the link rows come from it.
        List<SettingsItem> settingsItems = settingsListener.getSettingsItems();
        for (SettingsItem settingsItem : settingsItems) {
            items.add(new ItemHolderData(ItemType.LINK, settingsItem));
        }

        if (loginManager.isLoggedIn()) {
            items.add(new ItemHolderData(ItemType.SIGN_OUT));
        } else {
            items.add(new ItemHolderData(ItemType.SIGN_IN));
        }

        // Refreshes all rows at once because the whole list was replaced.
        notifyDataSetChanged();
    }

    public class SeparatorHolder extends RecyclerView.ViewHolder {

        public SeparatorHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Describes one row: its type and, for LINK rows only, the SettingsItem behind it; the
     * one-argument constructor leaves settingsItem null.
     */
    public class ItemHolderData {
        private final ItemType type;
        private final SettingsItem settingsItem;

        public ItemHolderData(ItemType type) {
            this.type = type;
            settingsItem = null;
        }

        public ItemHolderData(ItemType type, SettingsItem settingsItem) {
            this.type = type;
            this.settingsItem = settingsItem;
        }

        public SettingsItem getSettingsItem() {
            return settingsItem;
        }

        public ItemType getType() {
            return type;
        }

        public boolean isWithArrowInsteadOfIcon() {
            return type == ItemType.HEADER;
        }

        /**
         * Maps the row type to its icon, and LINK takes the icon from its settings item. Types
         * without a case, such as HEADER and SEPARATOR, get the help icon, but bind() never asks
         * for the header icon and separators are not bound.
         */
        @DrawableRes
        public int getIconResource() {
            switch (type) {
                case VERSION:
                    return R.drawable.ic_info;
                case LINK:
                    return settingsItem.getIconResource();
                case CONSENTS:
                    return R.drawable.ic_consents;
                case LANGUAGES:
                    return R.drawable.ic_languages;
                case SIGN_IN:
                    return R.drawable.ic_user2;
                case SIGN_OUT:
                    return R.drawable.ic_log_out;
                default:
                    return R.drawable.ic_help;
            }
        }

    }

    /**
     * Menu row holder with a leading icon, an alternate arrow view and a title; onBindViewHolder
     * sets the title, click action and tag through its setters.
     */
    class ItemHolder extends ListItemHolder {

        private final TextView settingName;
        private final TextView backIcon;
        private final AppCompatImageView icon;

        public ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            backIcon = itemView.findViewById(R.id.back_icon);
            settingName = itemView.findViewById(R.id.setting_name);
        }

        void setSettingName(String title) {
            settingName.setText(title);
        }

        void setOnClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }

        /**
         * The tag goes on the title view, not on the whole row.
         */
        void setTag(String tag) {
            settingName.setTag(tag);
        }

        /**
         * Both views' visibility is set on every bind because holders are recycled between header
         * and icon rows; the header path returns before any drawable is loaded.
         */
        void bind(ItemHolderData data) {
            if (data.isWithArrowInsteadOfIcon()) {
                icon.setVisibility(View.GONE);
                backIcon.setVisibility(View.VISIBLE);
                return;
            }
            icon.setImageDrawable(AppCompatResources.getDrawable(itemView.getContext(), data.getIconResource()));
            icon.setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.GONE);
        }


    }

    /**
     * Row click callbacks, plus the source of the link rows that update() reads.
     */
    public interface SettingsListener {
        void openConsentsDialog();

        void openLanguageDialog();

        boolean isLoadingSettings();

        List<SettingsItem> getSettingsItems();

        void login();

        void logout();

        void headerClicked();

        void appVersionClicked();
    }

    /**
     * Declaration order here does not set display order; update() decides the order of rows.
     */
    enum ItemType {HEADER, SEPARATOR, VERSION, LANGUAGES, LINK, CONSENTS, SIGN_OUT, SIGN_IN}

}
