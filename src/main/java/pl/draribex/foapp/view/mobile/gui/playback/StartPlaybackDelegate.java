/*
 * Gives callers one shared entry point for starting playback: productTypeToIxdaDorType turns a
 * product-type string into an IxdaDorItem.Type, and play passes the item id, that type, the media
 * source type and the video type to PlaybackActivity.startInternal.
 */
package pl.draribex.foapp.view.mobile.gui.playback;

import android.content.Context;

import org.androidannotations.annotations.EBean;

import pl.draribex.foapp.domain.model.player.MediaSourceType;
import pl.draribex.foapp.domain.model.player.VideoType;
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem;
import pl.draribex.foapp.view.mobile.gui.screen.playback.PlaybackActivity;
import pl.prilatro.obvolor.portal.converter.ProductMapper;

@EBean(scope = EBean.Scope.Singleton)
public class StartPlaybackDelegate {

    /**
     * Static, so it can be used without an instance; ProductMapper does all of the mapping.
     */
    public static IxdaDorItem.Type productTypeToIxdaDorType(String productType) {
        return ProductMapper.convertProductTypeToIxdaDorItemType(productType);
    }

    public void play(Context context, int itemId, IxdaDorItem.Type type, MediaSourceType playableType, VideoType videoType) {
        PlaybackActivity.startInternal(context, itemId, type, playableType, videoType);
    }

}
