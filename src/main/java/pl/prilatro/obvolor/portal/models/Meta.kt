/*
 * Describes one page of a paged list and counts the items before and after it.
 */
package pl.prilatro.obvolor.portal.models

import androidx.annotation.IntRange

data class Meta(
  @IntRange(from = 0)
  val firstResult: Int = 0,
  @IntRange(from = 1)
  val maxResults: Int = 50,
  @IntRange(from = 1)
  val totalCount: Int = 1
) {
  init {
    require(firstResult >= 0)
    require(maxResults > 0)
    require(totalCount > 0)
  }

  val itemsBefore by lazy {
    firstResult.takeIf { it >= 0 } ?: 0
  }

  /**
   * Example: first 10, max 50, total 100 gives 100 - 60 = 40; negative results clamp to 0.
   */
  val itemsAfter by lazy {
    (totalCount - (maxResults + firstResult)).takeIf { it >= 0 } ?: 0
  }
}
