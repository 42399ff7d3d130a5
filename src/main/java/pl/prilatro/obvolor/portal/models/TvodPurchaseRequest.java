/*
 * Holds an msisdn and its verification code, built by the Lombok builder or the all-args
 * constructor.
 */
package pl.prilatro.obvolor.portal.models;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class TvodPurchaseRequest {
    private String msisdn;
    private String msisdnVerificationCode;
}
