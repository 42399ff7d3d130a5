/*
 * Gives nullable Cover lists keyed by string, plus a nullable type.
 */
package pl.prilatro.obvolor.portal.models

interface ImagesSource {
  val images: Map<String, List<Cover>>?
  val type: String?
}
