/*
 * Shows user profiles plus an optional add-profile tile, taking every piece of data and every
 * decision from a ProfileProvider. That provider must be set through setProfileProvider before the
 * list is shown. It gives the count, the profile at each position, avatar colours, and the edit
 * and create flags, and it receives taps with the tile's profile.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;

import pl.draribex.foapp.app.ResProvider;
import pl.draribex.foapp.domain.model.Profile;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge;
import pl.prilatro.obvolor.portal.views.AvatarPlaceholder;

@EBean
public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.Holder> {

  @Bean
  public ImageLoaderBridge imageLoaderBridge;

  @DimensionPixelSizeRes(R.dimen.dp1)
  public int avatarBorderWidth;

  public ProfileProvider profileProvider;

  /**
   * A null profile while creation is allowed marks the add tile. Every other position needs a real
   * profile, because its name and avatar are read.
   */
  @Override
  public void onBindViewHolder(Holder holder, int position) {
    Profile p = profileProvider.getProfile(position);
    holder.setProfile(p);

    if (p == null && profileProvider.canCreateProfiles()) {
      // INVISIBLE rather than GONE keeps the avatar's space, so the add tile stays the same size
      // as profile tiles.
      holder.avatar.setVisibility(View.INVISIBLE);
      holder.plus.setVisibility(View.VISIBLE);
      holder.plusIcon.setVisibility(View.VISIBLE);
      holder.name.setText(ResProvider.INSTANCE.getString(R.string.profile_add));
      holder.editable.setVisibility(View.GONE);
    } else {
      holder.avatar.setVisibility(View.VISIBLE);
      holder.plus.setVisibility(View.INVISIBLE);
      holder.plusIcon.setVisibility(View.INVISIBLE);
      holder.name.setText(p.getName());
      // The placeholder is built from the profile name and the provider's colour for that profile,
      // then handed to the avatar image request.
      AvatarPlaceholder placeholder = new AvatarPlaceholder(p.getName(), profileProvider.getProfileColor(p));
      imageLoaderBridge.fromAvatarUrl(p.getAvatar().getUrl())
              .placeholder(placeholder)
              .loadInto(holder.avatar);
      // The edit marker appears on profile tiles only in edit mode, and the add tile always hides
      // it.
      holder.editable.setVisibility(profileProvider.isInEditMode() ? View.VISIBLE : View.GONE);
    }

  }

  @Override
  public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View itemView = inflater.inflate(R.layout.profiles_item, parent, false);
    return new Holder(itemView);
  }

  @Override
  public int getItemCount() {
    return profileProvider.countProfile();
  }

  public void setProfileProvider(ProfileProvider profileProvider) {
    this.profileProvider = profileProvider;
  }

  public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final AppCompatImageView avatar;
    public final TextView name;
    public final View editable;
    public final View plus;
    public final AppCompatImageView plusIcon;

    public Profile profile;

    public Holder(View itemView) {
      super(itemView);

      this.avatar = itemView.findViewById(R.id.avatar);
      this.name = itemView.findViewById(R.id.name);
      this.editable = itemView.findViewById(R.id.editable);
      this.plus = itemView.findViewById(R.id.plus);
      this.plusIcon = itemView.findViewById(R.id.plus_icon);

      itemView.setOnClickListener(this);
    }

    /**
     * Passes the profile stored by the last bind, which is null for the add tile.
     */
    @Override
    public void onClick(View view) {
      profileProvider.onProfileClicked(profile);
    }

    public void setProfile(Profile p) {
      profile = p;
    }
  }

  public interface ProfileProvider {

    int countProfile();

    Profile getProfile(int position);

    void onProfileClicked(Profile profile);

    int getProfileColor(Profile profile);

    boolean canCreateProfiles();

    boolean isInEditMode();
  }
}
