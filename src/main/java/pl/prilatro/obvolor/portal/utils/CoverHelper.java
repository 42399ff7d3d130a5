/*
 * Finds the cover whose id equals a product's logo id in an in-memory list. The list is filled
 * from OfflineCache on the first lookup or replaced through setCovers.
 */
package pl.prilatro.obvolor.portal.utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import pl.prilatro.obvolor.portal.managers.OfflineCache;
import pl.prilatro.obvolor.portal.models.CoverImage;
import pl.prilatro.obvolor.portal.models.Product;

@EBean(scope = EBean.Scope.Singleton)
public class CoverHelper {

	@Bean
	public OfflineCache offlineCache;

	public final List<CoverImage> coverList = new ArrayList<>();

	public CoverImage getCoverImageFromProduct(Product product) {
		if(product != null && product.getLogo() != null) {
			// The list is filled only while empty, so a null or empty cache result means the cache
			// is asked again on each lookup.
			if (coverList.isEmpty()) {
				List<CoverImage> covers = offlineCache.getCoverImages();
				if (covers != null) {
					coverList.addAll(covers);
				}
			}
			for (CoverImage cover : coverList) {
				if (cover.id == product.getLogo().getId()) {
					return cover;
				}
			}
		}
		return null;
	}

	public void setCovers(List<CoverImage> covers) {
		// Null, empty or equal lists leave the current covers in place, so this method cannot
		// clear them.
		if (covers != null && !covers.isEmpty() && !covers.equals(coverList)) {
			coverList.clear();
			coverList.addAll(covers);
		}
	}
}
