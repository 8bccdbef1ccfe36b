/*
 * Builds and sends a WeChat app payment request for a given prepay id. startWXPay fills a PayReq
 * with fixed app and partner ids, a 32-character random nonce and a seconds timestamp, then signs
 * appId, timestamp, nonce and prepayId through getWxPaySign. getWxPaySign loads an RSA key from an
 * embedded PKCS#8 Base64 string via getPrivateKeyFromPem and returns a Base64 SHA256withRSA
 * signature. The boolean from sendReq goes back to the caller.
 */
package com.taldelix.aseller.common;

import android.content.Context;
import android.util.Base64;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Date;

public class PayUtil {
  /**
   * Only static helpers live here; the constructor throws, so even reflective instantiation fails.
   */
  private PayUtil() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  public static boolean startWXPay(Context context, String prepayId)
  {
    PayReq request = new PayReq();
    request.appId = "YOUR_WX_APP_ID";
    request.partnerId = "YOUR_WX_PARTNER_ID";
    request.prepayId= prepayId;
    request.packageValue = "Sign=WXPay";
    request.nonceStr= CommonUtils.getRandomString(32);
    request.timeStamp=""+ new Date().getTime();
    // keep only the seconds part of the millisecond timestamp
    request.timeStamp = request.timeStamp.substring( 0, 10 );
    // The signed text is four lines, each ending in a newline, in exactly this order; reordering
    // them or dropping the final newline changes the signature.
    StringBuilder sb = new StringBuilder();
    sb.append( request.appId );
    sb.append( "\n" );
    sb.append( request.timeStamp );
    sb.append( "\n" );
    sb.append( request.nonceStr );
    sb.append( "\n" );
    sb.append( request.prepayId );
    sb.append( "\n" );
    // If loading the key or signing fails, sign is the empty string and the request is still sent.
    request.sign = getWxPaySign( context, sb.toString() );
    IWXAPI api = WXAPIFactory.createWXAPI( context, request.appId );
    return api.sendReq( request );
  }

  private static PrivateKey getPrivateKeyFromPem( Context context )
    throws Exception
  {
    byte[] privateKeyBytes = Base64.decode("YOUR_PKCS8_PRIVATE_KEY_BASE64", Base64.DEFAULT );
    KeyFactory keyFactory = KeyFactory.getInstance( "RSA" );
    return keyFactory.generatePrivate( new PKCS8EncodedKeySpec( privateKeyBytes ) );
  }

  private static String getWxPaySign( Context context, String content )
  {
    PrivateKey privateKey = null;
    String ret = "";
    try {
      privateKey = PayUtil.getPrivateKeyFromPem( context );
    }
    catch( Exception e ) {
      e.printStackTrace();
    }

    if( privateKey != null ) {

      try {
        byte[] message = content.getBytes( StandardCharsets.UTF_8 );
        Signature signature = Signature.getInstance( "SHA256withRSA" );
        signature.initSign( privateKey );
        signature.update( message );
        byte[] digitalSignature = signature.sign();
        ret = new String( Base64.encode( digitalSignature, Base64.NO_WRAP ) );
      }
      catch( Exception e ) {
        e.printStackTrace();
      }
    }
    return ret;
  }

}
