/*
 * Declares a fragment that shows only the top spacer layout, adding no behaviour.
 */
package pl.prilatro.obvolor.portal.fragments;

import org.androidannotations.annotations.EFragment;

import pl.prilatro.obvolor.portal.R;

@EFragment(R.layout.section_top_spacer)
public class TopSpecerSection extends BaseFragment
{
}
