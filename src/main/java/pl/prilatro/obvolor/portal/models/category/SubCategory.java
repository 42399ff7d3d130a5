/*
 * Immutable id and name pair, whose generated constructor takes id, then name.
 */
package pl.prilatro.obvolor.portal.models.category;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@AllArgsConstructor
public class SubCategory {
    private Integer id;
    private String name;
}
