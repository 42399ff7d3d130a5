package pl.prilatro.obvolor.portal;

import androidx.databinding.BindingBuildInfo;

/**
 * Used to trigger DataBinding generation
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
