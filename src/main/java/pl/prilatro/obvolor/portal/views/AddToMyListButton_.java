/*
 * Subclass of AddToMyListButton that wires the view up. Each constructor runs init_, which
 * installs this view's own OnViewChangedNotifier while it registers itself and fills loginManager,
 * favoritesManager and strings, then restores the previous notifier. onFinishInflate inflates the
 * button layout into this view once. It then triggers onViewChanged, which finds the icon and
 * calls setup. The build factories construct the view and finish inflation in one step, for
 * creating it from code.
 */
package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.FavoritesManager_;
import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class AddToMyListButton_ extends AddToMyListButton
    implements HasViews, OnViewChangedListener
{

    /**
     * onFinishInflate can be reached both through build and through XML inflation. This flag keeps
     * the layout's children from being added twice.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AddToMyListButton_(Context context) {
        super(context);
        init_();
    }

    public static AddToMyListButton build(Context context) {
        AddToMyListButton_ instance = new AddToMyListButton_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // The listener registration goes to this view's notifier rather than whichever one was
        // active. Restoring the old notifier afterwards leaves any enclosing construction's
        // notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginManager = LoginManager_.getInstance_(getContext());
        favoritesManager = FavoritesManager_.getInstance_(getContext());
        strings = Strings_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_add_to_my_list_button, this);
            // This calls onViewChanged on the registered listener, which is this view. As a
            // result, icon is looked up and setup runs only after the children exist.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        icon = (ImageView) hasViews.internalFindViewById(R.id.icon);
        setup();
    }

    public static AddToMyListButton build(Context context, AttributeSet attrs) {
        AddToMyListButton_ instance = new AddToMyListButton_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public AddToMyListButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
