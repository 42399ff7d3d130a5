/*
 * Chooses the one badge to show for a product, EPG programme or section by testing cases in a
 * fixed priority and returning the first match, or null. It combines the product's own flags, the
 * display schedule from ScheduleHelper, a custom badge filtered by restriction checks, and NEW and
 * LAST_CHANCE windows computed from cached ApiInfo against TimeProvider's current instant. The
 * injected collaborators are set by the generated subclass's init_, so a plainly constructed
 * instance has them null.
 */
package pl.prilatro.obvolor.portal.utils;

import java.util.List;
import java.util.Objects;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.Instant;
import org.threeten.bp.temporal.ChronoUnit;

import pl.draribex.foapp.domain.model.apiinfo.ApiInfo;
import pl.draribex.foapp.domain.model.apiinfo.BadgeInfo;
import pl.draribex.foapp.domain.model.apiinfo.badge.BadgeTime;
import pl.draribex.foapp.domain.model.apiinfo.badge.BadgeType;
import pl.prilatro.obvolor.portal.managers.LoginManager;
import pl.prilatro.obvolor.portal.managers.OfflineCache;
import pl.prilatro.obvolor.portal.managers.PaidManager;
import pl.prilatro.obvolor.portal.managers.ProfileManager;
import pl.prilatro.obvolor.portal.managers.TimeProvider;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.ProductBadge;
import pl.prilatro.obvolor.portal.models.ProductBadgeUi;
import pl.prilatro.obvolor.portal.models.RestrictedItem;
import pl.prilatro.obvolor.portal.models.RestrictedItemKt;
import pl.prilatro.obvolor.portal.models.Section;
import pl.prilatro.obvolor.portal.utils.ext.BadgeTimeExtKt;

@EBean(scope = EBean.Scope.Singleton)
public class BadgeHelper {

	@Bean
	public TimeProvider timeProvider;
	@Bean
	public ScheduleHelper scheduleHelper;
	@Bean
	public OfflineCache offlineCache;
	@Bean
	public ProfileManager profileManager;
	@Bean
	public PaidManager paidManager;
	@Bean
	public LoginManager loginManager;

	/**
	 * Order for EPG programmes is: live now, upcoming (Soon from the start time), custom badge,
	 * then catch-up. No schedule or ApiInfo is consulted here.
	 */
	public ProductBadgeUi getBadgeFromEpgProgram(Product item) {
		if (item.isLiveNow()) {
			return ProductBadgeUi.LiveNow.INSTANCE;
		}

		if (item.isFutureProgramme()) {
			return new ProductBadgeUi.Soon(item.getSince(), item.getType());
		}

		ProductBadgeUi.Contextual contextualProduct = getContextualProductBadgeUi(item);
		if (contextualProduct != null) {
			return contextualProduct;
		}
		if (item.isCatchUp()) {
			return ProductBadgeUi.CATCH_UP.INSTANCE;
		}
		return null;
	}

	/**
	 * Priority is: live EPG now, upcoming EPG, exclusive schedule, custom badge, non-EPG premiere,
	 * catch-up, non-EPG soon, NEW, then LAST_CHANCE.
	 */
	@Nullable
	public ProductBadgeUi getBadgeFromProduct(@Nullable Product item) {
		if (item == null) {
			return null;
		}

		if (item.isLiveEpgProgramme() && item.isLiveNow()) {
			return ProductBadgeUi.LiveNow.INSTANCE;
		}

		if (item.isLiveEpgProgramme() && item.isFutureProgramme()) {
			return new ProductBadgeUi.Soon(item.getSince(), item.getType());
		}

		Product.DisplaySchedule schedule = scheduleHelper.currentDisplaySchedulesOrFirstNext(item);
		if (schedule != null && schedule.isExclusive()) {
			return ProductBadgeUi.BITE_EXCLUSIVE.INSTANCE;
		}
		ProductBadgeUi.Contextual contextualProduct = getContextualProductBadgeUi(item);
		// A soon schedule holds back the custom badge, so premiere, catch-up or Soon can win
		// instead.
		Boolean isSoon = schedule != null && schedule.isSoon();
		if (contextualProduct != null && !isSoon) return contextualProduct;
		if (!item.isLiveEpgProgramme() && schedule != null && schedule.isPremiere()) {
			return ProductBadgeUi.PREMIERE.INSTANCE;
		}
		if (item.isCatchUp()) {
			return ProductBadgeUi.CATCH_UP.INSTANCE;
		}
		if (!item.isLiveEpgProgramme() && schedule != null && schedule.isSoon()) {
			return new ProductBadgeUi.Soon(schedule.getTill(), item.getType());
		}

		// Without cached ApiInfo the NEW and LAST_CHANCE windows cannot be computed.
		ApiInfo apiInformation = offlineCache.getApiInfo();
		if (apiInformation == null) {
			return null;
		}
		List<BadgeTime> badgeTimes = apiInformation.getBadgeTimes();
		Instant now = timeProvider.instantNow();
		BadgeInfo badgeInformation = apiInformation.getBadgeInfo();

		if (!item.isLiveEpgProgramme() && schedule != null && schedule.getSince() != null) {

			BadgeTime badgeTime = BadgeTimeExtKt.findByProductType(badgeTimes, item.getType(), BadgeType.NEW);
			Instant badgeNewLimitThreshold;

			// A type-specific BadgeTime gives the window in hours. Otherwise the global day limit
			// applies, and BadgeInfo must be present or requireNonNull throws. Example: since
			// 10:00 on day 1 with 48 hours gives NEW until just before 10:00 on day 3.
			if (item.getType() == null || badgeTime == null) {
				badgeNewLimitThreshold = schedule.getSince().plus(Objects.requireNonNull(badgeInformation).getNewDaysLimit(),
						ChronoUnit.DAYS);
			} else {
				badgeNewLimitThreshold = schedule.getSince().plus(badgeTime.getHours(), ChronoUnit.HOURS);
			}

			if (now.isBefore(badgeNewLimitThreshold)) {
				return ProductBadgeUi.NEW.INSTANCE;
			}
		}

		if (!item.isLiveEpgProgramme() && schedule != null && schedule.getTill() != null) {

			BadgeTime badgeTime = BadgeTimeExtKt.findByProductType(badgeTimes, item.getType(), BadgeType.LAST_CHANCE);
			Instant badgeLastChanceLimitThreshold;

			// The same fallback as for NEW applies, counted back from till. Example: till at
			// midnight on day 10 with a 3-day limit gives LAST_CHANCE strictly between midnight on
			// day 7 and midnight on day 10. NEW is checked first, so it wins where the two windows
			// overlap.
			if (item.getType() == null || badgeTime == null) {
				badgeLastChanceLimitThreshold = schedule.getTill().minus(Objects.requireNonNull(badgeInformation).getLastChanceDaysLimit(),
						ChronoUnit.DAYS);
			} else {
				badgeLastChanceLimitThreshold = schedule.getTill().minus(badgeTime.getHours(), ChronoUnit.HOURS);
			}

			boolean isLastChance = now.isAfter(badgeLastChanceLimitThreshold)
					&& now.isBefore(schedule.getTill()); // checks if current date is after the threshold and before end (till)

			if (isLastChance) {
				// the last chance period has begun
				return ProductBadgeUi.LAST_CHANCE.INSTANCE;
			}
		}

		return null;
	}

	@androidx.annotation.Nullable
	public ProductBadgeUi.Contextual getBadgeFromSection(Section section) {
		if (section.badge == null) {
			return null;
		}
		return getContextualProductBadgeUi(section.badge);
	}

	@androidx.annotation.Nullable
	public ProductBadgeUi.Contextual getContextualProductBadgeUi(Product item) {
		if (item == null) {
			return null;
		}
		return getContextualProductBadgeUi(item.badge);
	}

	@androidx.annotation.Nullable
	public ProductBadgeUi.Contextual getContextualProductBadgeUi(ProductBadge badge) {
		// Title and colour are both required, and the badge must also pass its restriction check,
		// or no custom badge is shown.
		if (badge != null && badge.badgeTitle != null && badge.color != null) {
			if (!canUseCustomBadge(badge)) {
				return null;
			}
			return new ProductBadgeUi.Contextual(badge.badgeTitle, badge.color);
		}
		return null;
	}

	public boolean canUseCustomBadge(RestrictedItem item) {
		if (item == null) {
			return false;
		}
		//no restrictions so can show the badge
		if (item.getRestrictionType() == null) {
			return true;
		}
		// A restricted badge shows only when checkIfAllowed accepts it with the paid and login
		// managers.
		return RestrictedItemKt.checkIfAllowed(item, paidManager, loginManager);
	}
}
