package pl.prilatro.obvolor.portal.models;

import java.util.ArrayList;

/**
 * Products recommended next to a film or a serial, in the order the API gives them.
 */
public class Recommendations extends ArrayList<Product> {
}
