/*
 * Shows the section_middle_spacer layout with only the BaseFragment behaviour.
 */
package pl.prilatro.obvolor.portal.fragments;

import org.androidannotations.annotations.EFragment;

import pl.prilatro.obvolor.portal.R;

@EFragment(R.layout.section_middle_spacer)
public class MiddleSpecerSection extends BaseFragment {
}
