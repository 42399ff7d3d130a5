/*
 * Subclass of DownloadOptionsFragment that supplies its arguments, beans and views. onCreate swaps
 * in this fragment's notifier while init_ registers it, reads the four bundle arguments and
 * creates the beans. onCreateView inflates offline_options_dialog through data binding when the
 * parent returns no view. onViewCreated triggers onViewChanged, which binds the views, attaches
 * click handlers and runs setup. The static builder writes arguments under the same keys the
 * injection reads.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.OfflineManager_;
import pl.prilatro.obvolor.portal.managers.VideoDetailsFetcher_;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.ToastUtils_;

public final class DownloadOptionsFragment_ extends DownloadOptionsFragment implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String PRODUCT_ID_ARG = "productId";
    public static final String SERIAL_ID_ARG = "serialId";
    public static final String PRODUCT_TYPE_ARG = "productType";
    public static final String PRODUCT_TITLE_ARG = "productTitle";

    public View contentView_;
    /**
     * Binding created when this class inflates the layout itself; onDestroyView unbinds it.
     */
    public ViewDataBinding viewDataBinding_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            // The layout is inflated through data binding, and the binding's root becomes the
            // fragment view.
            this.viewDataBinding_ = DataBindingUtil.inflate(
                    inflater, R.layout.offline_options_dialog, container, false);
            this.contentView_ = this.viewDataBinding_.getRoot();
        }
        return this.contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new DownloadOptionsFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // download and cancel are assigned without casts because the fields are plain Views; only
        // recyclerView needs its concrete type.
        loading = hasViews.internalFindViewById(R.id.loading);
        download = hasViews.internalFindViewById(R.id.download);
        cancel = hasViews.internalFindViewById(R.id.cancel);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        // Views are looked up again to attach listeners, and a layout without one of these ids
        // simply gets no handler for it.
        View view_download = hasViews.internalFindViewById(R.id.download);
        if (view_download != null) {
            view_download.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DownloadOptionsFragment_.this.download();
                }

            });
        }
        View view_cancel = hasViews.internalFindViewById(R.id.cancel);
        if (view_cancel != null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Cancel dismisses directly instead of going through the parent's cancel
                    // method, which also only dismisses.
                    DownloadOptionsFragment_.this.dismiss();
                }

            });
        }
        // setup runs last, once every field it uses has been assigned.
        setup();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as in other screens: init_ registers against this fragment's
        // notifier, and the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // The fetcher is a new instance per fragment, built with the activity and this fragment,
        // while the other beans come from getInstance_.
        videoDetailsFetcher = new VideoDetailsFetcher_(getActivity(), this);
        toastUtils = ToastUtils_.getInstance_(getActivity());
        offlineManager = OfflineManager_.getInstance_(getActivity());
        bus = EventBus_.getInstance_(getActivity());
        client = IxdaDorClient_.getInstance_(getActivity());
    }

    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(PRODUCT_ID_ARG)) {
                // Integer arguments are written with putSerializable by the builder and cast back
                // here; a missing key leaves the field null.
                productId = (Integer) args_.getSerializable(PRODUCT_ID_ARG);
            }
            if (args_.containsKey(SERIAL_ID_ARG)) {
                serialId = (Integer) args_.getSerializable(SERIAL_ID_ARG);
            }
            if (args_.containsKey(PRODUCT_TYPE_ARG)) {
                productType = args_.getString(PRODUCT_TYPE_ARG);
            }
            if (args_.containsKey(PRODUCT_TITLE_ARG)) {
                productTitle = args_.getString(PRODUCT_TITLE_ARG);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All view references are dropped so the destroyed view hierarchy is not kept alive while
        // the fragment itself lives on.
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
        loading = null;
        download = null;
        cancel = null;
        recyclerView = null;
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<DownloadOptionsFragment_.FragmentBuilder_, DownloadOptionsFragment> {

        @Override
        public DownloadOptionsFragment build() {
            // Always builds this subclass, so arguments, beans and views are injected into
            // fragments created through the builder.
            DownloadOptionsFragment_ fragment_ = new DownloadOptionsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes under the key injectFragmentArguments_ reads; arguments never set are
         * simply absent from the bundle.
         */
        public DownloadOptionsFragment_.FragmentBuilder_ productId(Integer productId) {
            args.putSerializable(PRODUCT_ID_ARG, productId);
            return this;
        }

        public DownloadOptionsFragment_.FragmentBuilder_ productTitle(String productTitle) {
            args.putString(PRODUCT_TITLE_ARG, productTitle);
            return this;
        }

        public DownloadOptionsFragment_.FragmentBuilder_ productType(String productType) {
            args.putString(PRODUCT_TYPE_ARG, productType);
            return this;
        }

        public DownloadOptionsFragment_.FragmentBuilder_ serialId(Integer serialId) {
            args.putSerializable(SERIAL_ID_ARG, serialId);
            return this;
        }
    }

}
