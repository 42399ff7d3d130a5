/*
 * Shows a confirmation dialog for forgetting the account. Declining only dismisses it. Accepting
 * calls `apiClient.forgetAccount()` off the main thread. On success it logs out and dismisses; on
 * failure it dismisses and hands the error to `errorManager`. The dialog dismisses itself whenever
 * it is paused, and the request's subscription goes into the inherited `disposables` collection.
 */
package pl.prilatro.obvolor.portal.fragments

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.ForgetMeDialogFragmentBinding
import pl.prilatro.obvolor.portal.managers.ErrorManager_
import pl.prilatro.obvolor.portal.managers.LoginManager_
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_

class ForgetMeDialogFragment : BaseDialogFragment() {

    /**
     * Resolved lazily because `requireContext()` throws until the fragment is attached, so the
     * first use must come after attachment.
     */
    private val apiClient by lazy { IxdaDorClient_.getInstance_(requireContext()) }
    private val loginManager by lazy { LoginManager_.getInstance_(requireContext()) }
    private val errorManager by lazy { ErrorManager_.getInstance_(requireContext()) }

    private var _binding: ForgetMeDialogFragmentBinding? = null
    /**
     * Throws IllegalStateException if read while `_binding` is null, which is any time before
     * `onCreateView` assigns it.
     */
    private val binding get() = checkNotNull(_binding)

    companion object {
        val TAG: String = ForgetMeDialogFragment::class.java.name
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val layoutBackgroundColor =
            ContextCompat.getColor(dialog.context, R.color.limited_content_background)
        // The window can be null, and then this background step is skipped and the dialog is still
        // returned.
        dialog.window?.setBackgroundDrawable(ColorDrawable(layoutBackgroundColor))

        return dialog
    }

    override fun onPause() {
        // Runs before `super.onPause()`, so the dialog is closed whenever the fragment leaves the
        // foreground, even while a request from `onAccept` is still pending.
        dismiss()
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = ForgetMeDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setInnerLayoutBackground()

        binding.notAcceptedButton.setOnClickListener {
            onNotAccept()
        }

        binding.acceptedButton.setOnClickListener {
            onAccept()
        }
    }

    private fun setInnerLayoutBackground() {
        // `getDimension` returns pixels, which the shape model uses directly as the radius of
        // every corner.
        val radius = resources.getDimension(R.dimen.forget_me_dialog_corner_radius)
        val cornerShape = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, radius)
            .build()
        val backgroundColor = ContextCompat.getColor(requireContext(), R.color.tile_item_background)
        val backgroundDrawable = MaterialShapeDrawable(cornerShape).apply {
            fillColor = ColorStateList.valueOf(backgroundColor)
        }
        binding.innerLayout.background = backgroundDrawable
    }

    private fun onNotAccept() {
        dismiss()
    }

    private fun onAccept() {
        // Results are observed on the main thread so `dismiss()` and the logout run there. On
        // error the dialog is dismissed before reporting, and `activity` may be null at that
        // point.
        disposables += apiClient.forgetAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loginManager.logout()
                dismiss()
            }) {
                dismiss()
                errorManager.onError(activity, it)
            }
    }
}
