/*
 * Downloads product cover and logo images into a private offline_files directory and reports where
 * each was saved. Each download method names the file from a hash of the product id and image URL.
 * It returns an Observable that, once subscribed, fetches the URL on the IO scheduler through a
 * performance-instrumented connection and writes it to disk. The Observable emits the local file
 * URI, or an empty string if the fetch failed.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.utils.AndroidUtils;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class OfflineContentManager
{
  @RootContext
  public Context context;
  @Bean
  public ImageLoaderBridge imageLoaderBridge;
  
  @AfterInject
  public void setup() {
    File file = getStorage();
    file.mkdirs();
  }
  
  public Observable<Object> downloadCover(Product product) {
    // The URL and file name are computed when downloadCover is called, not on subscription, so a
    // failure while picking the image throws to the caller instead of reaching onError.
    String imageUrlString = this.imageLoaderBridge.pickHorizontalImageMini(product).getImageUrl();
    String localFileName = getImageHsh(product.getId(), imageUrlString);
    File localFile = getLocalFile(localFileName);
    return Observable
            .create(emitter -> {
              try {
                // getImage logs and swallows download failures and returns false, so a failed
                // fetch arrives as an empty string rather than through onError.
                emitter.onNext(getImage(imageUrlString, localFile) ? Uri.fromFile(localFile)
                  .toString() : "");
                emitter.onComplete();
              } catch (Exception e) {
                emitter.onError(e);
              } 
            })
            .subscribeOn(Schedulers.io());
  }
  
  public Observable<Object> downloadLogo(Product product) {
    String imageUrlString = this.imageLoaderBridge.pickLogo(product).getImageUrl();
    // The suffix keeps the logo file apart from a cover file with the same hash.
    String localFileName = getImageHsh(product.getId(), imageUrlString) + ".jpg";
    File localFile = getLocalFile(localFileName);
    return Observable
            .create(emitter -> {
              try {
                emitter.onNext(getImage(imageUrlString, localFile) ? Uri.fromFile(localFile)
                  .toString() : "");
                emitter.onComplete();
              } catch (Exception e) {
                emitter.onError(e);
              } 
            })
            .subscribeOn(Schedulers.io());
  }
  
  public final boolean getImage(String imageUrl, File localFile) {
    imageUrl = ImageLoaderBridge.fixUrl(imageUrl);
    Timber.i("download image: %s", imageUrl);
    Timber.i("download to: %s", localFile);
    InputStream input = null;
    BufferedInputStream readInputStream = null;
    boolean downloaded = false;
    try {
      Timber.i("get image - create connection..", new Object[0]);
      URL imageUrlObject = new URL(imageUrl);
      URLConnection conn = (URLConnection)FirebasePerfUrlConnection.instrument(imageUrlObject.openConnection());
      conn.connect();
      input = conn.getInputStream();
      readInputStream = new BufferedInputStream(input, 8192);
      // getContentLength is -1 when the server sends no length, which makes saveToFile always
      // copy.
      int contentLength = conn.getContentLength();
      saveToFile(localFile, (InputStream)readInputStream, contentLength);
      // Also true when saveToFile skipped the copy because the local file already had the reported
      // size.
      downloaded = true;
    } catch (Exception e) {
      Timber.e(e);
    } finally {
      IOUtils.closeQuietly(input);
      IOUtils.closeQuietly((Closeable)readInputStream);
      Timber.i("download result: %s", new Object[] { Boolean.valueOf(localFile.exists()) });
    } 
    return downloaded;
  }
  
  public final void saveToFile(File localSaveFile, InputStream input, long contentLength) throws IOException {
    Timber.i("save to file, contentLength=%s", new Object[] { Long.valueOf(contentLength) });
    // A local file of the reported size is taken as already downloaded
    if (contentLength > 0L && contentLength == localSaveFile.length()) {
      Timber.i("already saved", new Object[0]);
    } else {
      FileUtils.copyInputStreamToFile(input, localSaveFile);
      Timber.i("file saved! getItemCount " + localSaveFile.length() + " " + localSaveFile.getAbsolutePath(), new Object[0]);
    } 
  }
  
  public final File getStorage() {
    String storageName = "offline_files";
    return new File(this.context.getFilesDir(), storageName);
  }
  
  public String getImageHsh(int productId, String imageUrl) {
    // The int is concatenated with the URL before hashing; for example, id 42 and img/a.png hash
    // the string 42img/a.png, so a new URL for the same product gets a new file.
    return AndroidUtils.md5(productId + imageUrl);
  }
  
  public final File getLocalFile(String fileName) {
    File storage = getStorage();
    return new File(storage, fileName);
  }
}
