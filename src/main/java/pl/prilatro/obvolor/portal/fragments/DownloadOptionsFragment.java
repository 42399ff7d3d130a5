/*
 * Shows a dialog for choosing a video quality for offline download, then queues the download.
 * setup fetches video details for productId, fills QualityAdapter with the visible formats and
 * enables the buttons. If the fetch fails, the dialog closes, first showing a limit dialog when
 * the server reports too many downloads. download estimates the size of the chosen format and
 * compares it with the free space the offline manager reports. It then either shows an error or
 * starts the download, asking first when on mobile data. View-bound subscriptions live in
 * compositeDisposable, which is disposed with the view.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import pl.draribex.foapp.app.ResProvider;
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.activities.MainActivity;
import pl.prilatro.obvolor.portal.managers.OfflineManager;
import pl.prilatro.obvolor.portal.managers.VideoDetailsFetcher;
import pl.prilatro.obvolor.portal.models.OfflineRemoteItem;
import pl.prilatro.obvolor.portal.network.ixdador.ApiException;
import pl.prilatro.obvolor.portal.network.ixdador.ErrorCode;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.AndroidUtils;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.ToastUtils;

import timber.log.Timber;

@DataBound
@EFragment(R.layout.offline_options_dialog)
public class DownloadOptionsFragment extends DialogFragment {

    /**
     * Fragment arguments are filled from the bundle before onCreate; productId drives both the
     * details fetch and the stored-item lookup in onDismiss.
     */
    @FragmentArg
    public Integer productId;
    @FragmentArg
    public Integer serialId;
    @FragmentArg
    public String productType;
    @FragmentArg
    public String productTitle;
    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;
    @ViewById
    public View download;
    @ViewById
    public View cancel;
    @ViewById
    public View loading;
    @Bean
    public VideoDetailsFetcher videoDetailsFetcher;
    @Bean
    public ToastUtils toastUtils;
    @Bean
    public OfflineManager offlineManager;
    @Bean
    public EventBus bus;
    @Bean
    public IxdaDorClient client;

    /**
     * The adapter keeps the fetched container, the format list and the current selection, all of
     * which the download path reads.
     */
    public final QualityAdapter adapter = new QualityAdapter();

    /**
     * Holds the subscriptions started by setup, download and startDownloading. It is disposed in
     * onDestroyView so that no callback touches views that are gone.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created; it removes the title bar and applies the
        // app's dialog theme.
        setStyle(STYLE_NO_TITLE, R.style.TvPlayCarbonDialog);
    }

    @Override
    public void onDestroyView() {
        compositeDisposable.dispose();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        // Release the reserved download slot when nothing was actually downloaded
        if (offlineManager.getOfflineItemByProductId(productId) == null && adapter != null
                && adapter.downloadData != null && adapter.downloadData.getOfflineRemoteItem() != null) {
            OfflineRemoteItem offlineRemoteItem = adapter.downloadData.getOfflineRemoteItem();
            // The removal is subscribed on its own, outside compositeDisposable, so it is not
            // cancelled when the view is destroyed; its outcome is only logged.
            videoDetailsFetcher.removeDownloadItem(offlineRemoteItem.getId())
                    .subscribe(
                            () -> Timber.d("downloading.removed"),
                            Timber::e);
        } else {
            Timber.e("Unable to remove booked download");
        }

        super.onDismiss(dialogInterface);
    }

    @AfterViews
    public void setup() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The spinner shows and both buttons stay disabled until details arrive, so download
        // cannot run against an empty adapter.
        loading.setVisibility(View.VISIBLE);
        download.setEnabled(false);
        cancel.setEnabled(false);
        // Results are handled on the main thread because both handlers touch views.
        compositeDisposable.add(videoDetailsFetcher.fetch(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(container -> {
                    loading.setVisibility(View.GONE);
                    adapter.setDownloadData(container);
                    download.setEnabled(true);
                    cancel.setEnabled(true);
                }, throwable -> {
                    // A download-limit error is logged as a warning and explained in a separate
                    // dialog; any other error is only logged. Either way the options dialog
                    // closes, which also runs onDismiss.
                    if (isDownloadItemsLimitExceeded(throwable)) {
                        Timber.w(throwable);
                        showDialogDownloadItemsLimitExceeded();
                    } else {
                        Timber.e(throwable);
                    }
                    dismiss();
                }));
    }

    public final void showDialogDownloadItemsLimitExceeded() {

        // A plain Dialog on the fragment's context, not owned by this DialogFragment, so the
        // dismiss that follows in setup does not close it.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.color.semi_black);
        dialog.setCanceledOnTouchOutside(true);

        final TextView text = dialog.findViewById(R.id.text);
        text.setText(ResProvider.INSTANCE.getSpannedString(R.string.offline_items_limit_exceeded));
        final TextView btnOk = dialog.findViewById(R.id.ok);
        btnOk.setText(ResProvider.INSTANCE.getString((R.string.ok)));
        btnOk.setOnClickListener(v -> dialog.dismiss());
        final TextView btnNo = dialog.findViewById(R.id.no);
        btnNo.setText(ResProvider.INSTANCE.getString((R.string.no)));
        // Only the OK button is shown, because the message offers no choice.
        btnNo.setVisibility(View.GONE);

        dialog.show();
    }

    public final boolean isDownloadItemsLimitExceeded(Throwable throwable) {
        // Only the direct cause is checked. A throwable whose cause is an ApiException with code
        // DOWNLOAD_ITEMS_LIMIT_EXCEEDED.value yields true, while that same ApiException thrown on
        // its own yields false.
        return throwable.getCause() != null && (throwable.getCause() instanceof ApiException)
                && (((ApiException) throwable.getCause()).getErrorCode().equals(ErrorCode.DOWNLOAD_ITEMS_LIMIT_EXCEEDED.value));
    }


    @Click
    public void download() {
        // -1 means no row has been picked yet, so the click does nothing.
        if (adapter.selectedPosition == -1) {
            return;
        }

        // Disabled while free space is checked so repeated clicks do not start parallel checks;
        // both outcomes enable it again.
        download.setEnabled(false);

        // The size is estimated from the selected format's video bitrate at click time, before the
        // asynchronous check begins.
        final long fileSize = getDownloadSizeEstimate(
                adapter.downloadData,
                adapter.formats.get(adapter.selectedPosition).getFormat().getBitrate()
        );

        // The free space figure comes from the offline manager and is computed on the io
        // scheduler; handlers run on the main thread because they touch views.
        offlineManager.getFreeMemoryWithFutureDownloads(getActivity())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // If free space cannot be read, the download still proceeds instead of
                        // blocking the user.
                        Timber.e("Could not assess free disk space!");
                        download.setEnabled(true);
                        startDownloadOrShowMobileWarning();
                    }

                    @Override
                    public void onSuccess(@NonNull Long freeSpace) {
                        download.setEnabled(true);
                        // Example: an estimate of 1200 against 800 free shows the error with
                        // report, while 800 against 1200 proceeds; equal values also proceed.
                        if (fileSize > freeSpace) {
                            toastUtils.showErrorDialogWithReport(
                                    getActivity(),
                                    getViewLifecycleOwner().getLifecycle(),
                                    ResProvider.INSTANCE.getString(R.string.download_no_free_space) + getDebugLogMsg(fileSize, freeSpace),
                                    ReportPopupEventUseCase.PopupType.NOT_ENOUGH_SPACE_FOR_DOWNLOAD,
                                    productTitle);
                        } else {
                            startDownloadOrShowMobileWarning();
                        }
                    }
                });

    }

    public final String getDebugLogMsg(Long fileSize, Long freeSpace) {
        return "";
    }

    public final long getDownloadSizeEstimate(VideoDetailsFetcher.VideoDetailsContainer videoDetailsContainer, int bitrate) {
        // The duration is converted from milliseconds to whole seconds, so 5,400,000 ms gives
        // 5400. The audio bitrate comes from the first audio format, or is 0 when there is none.
        // Both go to OfflineManager.Utils.estimateSize along with the audio track count.
        long mediaDuration = videoDetailsContainer.getDownloadHelper().getMediaDurationMillis() / 1000L;
        int audioFormatsCount = videoDetailsContainer.getAudioFormats().size();
        int audioBitrate = audioFormatsCount > 0 ? videoDetailsContainer.getAudioFormats().get(0).getBitrate() : 0;
        return OfflineManager.Utils.estimateSize(audioFormatsCount, mediaDuration, bitrate, audioBitrate);
    }

    public final void startDownloadOrShowMobileWarning() {
        // On mobile data the host must be MainActivity, or the cast throws. startDownloading is
        // handed to its warning dialog as the action to run, so the download is deferred to that
        // dialog.
        if (AndroidUtils.isConnectedToMobileNetwork(getActivity()))
            ((MainActivity) getActivity()).showWarningMobileNetworkDataDialog(this::startDownloading, productTitle);
        else
            startDownloading();
    }

    public final void startDownloading() {

        loading.setVisibility(View.VISIBLE);
        download.setEnabled(false);
        cancel.setEnabled(false);
        // On the path from download the selection was already checked against -1, so this index
        // points into formats.
        int position = adapter.selectedPosition;
        VideoDetailsFetcher.VideoFormat format = adapter.formats.get(position).getFormat();

        // Queues the chosen bitrate and track info together with the fetched container. Success
        // closes the dialog, while failure restores the buttons and hides the spinner so the user
        // can try again.
        compositeDisposable.add(
                offlineManager.addDownloadToList(
                        adapter.downloadData,
                        format.getBitrate(),
                        format.getExoTrackInfo())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                data -> {
                                    Timber.d("downloading.startDownloading");
                                    dismiss();
                                },
                                throwable -> {
                                    Timber.e(throwable);
                                    download.setEnabled(true);
                                    cancel.setEnabled(true);
                                    loading.setVisibility(View.GONE);
                                }
                        ));
    }

    @Click
    public void cancel() {
        dismiss();
    }

    /**
     * Lists the visible formats as single-choice rows; selectedPosition is the only selection
     * state and decides which radio is checked on each bind.
     */
    public class QualityAdapter extends RecyclerView.Adapter<QualityAdapter.Holder> {

        public int selectedPosition = -1;
        public VideoDetailsFetcher.VideoDetailsContainer downloadData;
        public final List<VideoDetailsFetcher.VisibleFormat> formats = new ArrayList<>();

        private QualityAdapter() {
        }

        /**
         * Uses the enclosing fragment's estimate for the stored container, so labels are only
         * meaningful after setDownloadData.
         */
        public final String formatSize(int bitrate) {
            return String.format("(%s MB)", getDownloadSizeEstimate(downloadData, bitrate));
        }

        public void setDownloadData(VideoDetailsFetcher.VideoDetailsContainer downloadData) {
            this.downloadData = downloadData;
            // Replaces the list rather than appending, so only the latest fetch's formats are
            // shown; selectedPosition is left unchanged.
            formats.clear();
            formats.addAll(downloadData.getVisibleFormats());
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            VideoDetailsFetcher.VideoFormat fmt = formats.get(position).getFormat();
            // The row label shows the format height, so 720 becomes 720p.
            holder.bitrate.setText(String.format("%dp", fmt.getHeight()));
            holder.size.setText(formatSize(fmt.getBitrate()));
            // The listener is cleared before setChecked so that restoring state on a recycled
            // holder does not fire the previous row's listener.
            holder.radio.setOnCheckedChangeListener(null);
            holder.radio.setChecked(position == selectedPosition);
            holder.radio.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Unchecking is ignored. Checking a row makes it the selection, and rebinding the
                // whole list unchecks every other row.
                if (!isChecked)
                    return;
                selectedPosition = position;
                adapter.notifyDataSetChanged();
            });
            // Tapping anywhere on the row selects it, the same as tapping its radio.
            holder.itemView.setOnClickListener(v -> {
                selectedPosition = position;
                adapter.notifyDataSetChanged();
            });
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_quality_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return formats.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final RadioButton radio;
            public final TextView bitrate, size;

            public Holder(View itemView) {
                super(itemView);
                this.radio = itemView.findViewById(R.id.radio);
                this.bitrate = itemView.findViewById(R.id.bitrate);
                this.size = itemView.findViewById(R.id.size);
            }
        }
    }
}
