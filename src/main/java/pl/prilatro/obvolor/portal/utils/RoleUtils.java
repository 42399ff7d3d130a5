/*
 * Checks whether a string set contains a role's exact enum constant name.
 */
package pl.prilatro.obvolor.portal.utils;

import java.util.Set;

public class RoleUtils {

    public enum Role {
        SUBSCRIBER, TESTER
    }

    public static boolean isRole(Set<String> roles, Role role) {
        return roles.contains(role.name());
    }
}
