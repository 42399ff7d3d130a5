/*
 * Shows the list of login methods and hands the chosen method to the LoginV2ViewModel shared with
 * the parent fragment. onCreateView inflates and stores the binding, and onViewCreated then wires
 * the links section and the method list from it, so the binding must be set before onViewCreated
 * runs.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.prilatro.obvolor.portal.databinding.ChooseLoginMethodFragmentBinding
import pl.prilatro.obvolor.portal.fragments.loginV2.adapters.LoginMethodAdapter
import pl.prilatro.obvolor.portal.fragments.loginV2.binding.setup
import pl.prilatro.obvolor.portal.utils.ActionHelper
import pl.prilatro.obvolor.portal.utils.ActionHelper_

class ChooseLoginMethodFragment : Fragment() {

    var binding: ChooseLoginMethodFragmentBinding by autoCleared()

    /**
     * The parent fragment is the ViewModelProvider owner, so this fragment shares one
     * LoginV2ViewModel with the parent; requireParentFragment throws if there is no parent
     * fragment.
     */
    val loginViewModel: LoginV2ViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(LoginV2ViewModel::class.java)
    }

    val actionHelper: ActionHelper by lazy {
        // lazy reads activity on first use, which here is onViewCreated, while the fragment is
        // attached.
        ActionHelper_.getInstance_(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ChooseLoginMethodFragmentBinding.inflate(inflater, container, false).run {
            binding = this
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.loginLinks.setup(actionHelper)
        binding.methodList.run {
            // Tells RecyclerView that adapter changes do not alter its own size.
            setHasFixedSize(true)
            // The bound method reference makes every row tap go straight to selectLoginMethod on
            // the shared view model.
            adapter = LoginMethodAdapter(loginViewModel::selectLoginMethod)
        }
    }
}
