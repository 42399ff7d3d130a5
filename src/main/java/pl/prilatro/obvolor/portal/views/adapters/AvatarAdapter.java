/*
 * Lists avatars supplied by an AvatarProvider in a RecyclerView, with item count, avatar data,
 * owner names and clicks all delegated to that provider. Each bound row shows either a fixed "no
 * avatar" icon or an image loaded by URL. It dims and disables avatars that another profile owns
 * and draws a border around the provider's current avatar. The provider must be set through
 * setProfileProvider before the list counts or binds items.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;

import pl.draribex.foapp.domain.model.ProfileAvatar;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge;
import pl.prilatro.obvolor.portal.views.AvatarPlaceholder;
import pl.prilatro.obvolor.portal.views.AvatarView;

@EBean
public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.Holder> {

    /**
     * Shared placeholder shown while an avatar URL is still loading.
     */
    public static final AvatarPlaceholder PLACEHOLDER_AVATAR = new AvatarPlaceholder("", Color.BLACK);

    /**
     * Border width in pixels applied only to the current avatar; zero for every other row.
     */
    @DimensionPixelSizeRes(R.dimen.dp3)
    public int selectedAvatarBorder;

    @Bean
    public ImageLoaderBridge imageLoaderBridge;

    public AvatarProvider profileProvider;


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new Holder(inflater.inflate(R.layout.avatars_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ProfileAvatar avatar = profileProvider.getAvatar(position);
        // The holder keeps the bound avatar so that its click reports the same item.
        holder.setData(avatar);

        // Avatar id ProfileAvatar.NO_ID stands for "no avatar"; avatars taken by other profiles are dimmed and not clickable.
        String name = avatar.getId() == ProfileAvatar.NO_ID
                ? null
                : profileProvider.getUserNameForAvatar(avatar.getId());
        // Only an avatar with an owner name that isn't the current one is dimmed; the else branch
        // resets alpha, visibility and clickability because holders are recycled between rows.
        if (name != null && !profileProvider.isCurrent(avatar)) {
            holder.name.setText(name);
            holder.name.setVisibility(View.VISIBLE);
            holder.avatar.setAlpha(0.2f);
            holder.itemView.setClickable(false);
        } else {
            holder.name.setVisibility(View.GONE);
            holder.avatar.setAlpha(1f);
            holder.itemView.setClickable(true);
        }
        if (avatar.getId() == ProfileAvatar.NO_ID) {
            holder.avatar.setNoAvatar(true);
            holder.avatar.setImageResource(R.drawable.ic_not_interested_48);
        } else {
            holder.avatar.setNoAvatar(false);
            imageLoaderBridge.fromAvatarUrl(avatar.getUrl()).placeholder(PLACEHOLDER_AVATAR).loadInto(holder.avatar);
        }
        holder.avatar.setBorderWidth(profileProvider.isCurrent(avatar) ? selectedAvatarBorder : 0);
    }



    @Override
    public int getItemCount() {
        return profileProvider.countAvatar();
    }

    public void setProfileProvider(AvatarProvider provider) {
        this.profileProvider = provider;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final AvatarView avatar;
        public final TextView name;
        public ProfileAvatar data;

        public Holder(View itemView) {
            super(itemView);
            this.avatar = itemView.findViewById(R.id.avatar);
            this.name = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            profileProvider.onAvatarClicked(data);
        }

        public void setData(ProfileAvatar avatar) {
            this.data = avatar;
        }
    }


    /**
     * Callbacks the adapter relies on for all its data and click handling; getAvatar receives
     * positions from 0 to countAvatar minus one.
     */
    public interface AvatarProvider {

        /**
         * Receives an avatar id; a null result leaves that row undimmed and clickable.
         */
        String getUserNameForAvatar(Integer id);

        ProfileAvatar getAvatar(int position);

        boolean isCurrent(ProfileAvatar avatar);

        int countAvatar();

        void onAvatarClicked(ProfileAvatar profile);

    }
}
