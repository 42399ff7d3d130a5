/*
 * Same spacing provider as the channel decorator, but it reads the general item_space dimensions.
 * It supplies the top, bottom, start, end and between-item gaps in pixels to
 * ParametrizedItemDecorator.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;

import pl.prilatro.obvolor.portal.R;

@EBean
public class SectionItemDecorator extends ParametrizedItemDecorator {

  /**
   * Each field keeps its int default of zero until SectionItemDecorator_ fills it in init_,
   * because the annotation alone does not set it.
   */
  @DimensionPixelSizeRes(R.dimen.item_space_top)
  public int spaceSizeTop;
  @DimensionPixelSizeRes(R.dimen.item_space_bottom)
  public int spaceSizeBottom;
  @DimensionPixelSizeRes(R.dimen.item_space_start)
  public int spaceSizeStart;
  @DimensionPixelSizeRes(R.dimen.item_space_end)
  public int spaceSizeEnd;
  @DimensionPixelSizeRes(R.dimen.item_space_between_elements)
  public int spaceSizeBetweenElements;

  @Override
  public int getSpaceSizeTop() {
    return spaceSizeTop;
  }

  @Override
  public int getSpaceSizeBottom() {
    return spaceSizeBottom;
  }

  @Override
  public int getSpaceSizeStart() {
    return spaceSizeStart;
  }

  @Override
  public int getSpaceSizeEnd() {
    return spaceSizeEnd;
  }

  @Override
  public int getSpaceSizeBetweenElements() {
    return spaceSizeBetweenElements;
  }

}
