package com.jetbrains.certificate.validation;

import com.intellij.account.protocol.errors.ProtocolException;
import com.intellij.ide.context.ProjectContext;
import com.jetbrains.certificate.model.CertificateInfo;
import com.jetbrains.beaninfo.CertificateSource;
import com.jetbrains.certificate.model.internal.crypto.params.rsa.RsaKeyParameters;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertificateChainValidator {
  private final CertificateSource source;
  private static boolean testMode;
  private static final String[] strings;
  private static final String[] decodedStrings;

  // Builds the encoded string table.
  static {
    String[] table = new String[8];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    setTestMode(false);
    char chunkLength = '\u0005';
    int position = -1;
    readChunk:
    while (true) {
      int seed = 43;
      position++;
      String chunk = data.substring(position, position + chunkLength);
      int state = -1;
      while (true) {
        int currentState = state;
        int savedState = state;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int currentSeed = seed;
        int checkLimit;
        if (charCount <= 1) {
          checkLimit = 0;
        } else {
          checkLimit = 1;
        }
        while (true) {
          if (checkLimit != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int seedCopy = currentSeed;
            limit = limitCopy;
            if (limitCopy <= index) {
              String decoded = new String(buffer).intern();
              int limitValue = limit;
              switch (currentState) {
                case 0:
                  table[count++] = decoded;
                  if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    break;
                  }
                  strings = table;
                  decodedStrings = new String[8];
                  break readChunk;
                default:
                  table[count++] = decoded;
                  if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    continue readChunk;
                  }
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = 'P';
                  position = -1;
                  break;
              }
              seed = 80;
              position++;
              chunk = data.substring(position, position + chunkLength);
              state = 0;
              break;
            }
            checkLimit = 0;
            continue;
          }
          int seedValue = currentSeed;
          char[] target = buffer;
          int targetIndex = index;
          while (true) {
            char[] output = target;
            int slot = targetIndex;
            int seedPart = seedValue;
            char original = target[targetIndex];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 25;
                break;
              case 1:
                mask = 99;
                break;
              case 2:
                mask = 61;
                break;
              case 3:
                mask = 38;
                break;
              case 4:
                mask = 6;
                break;
              case 5:
                mask = 115;
                break;
              default:
                mask = 4;
                break;
            }
            output[slot] = (char) (original ^ (seedPart ^ mask));
            index++;
            if (currentSeed != 0) {
              checkLimit = 1;
              break;
            }
            seedValue = currentSeed;
            target = buffer;
            targetIndex = currentSeed;
          }
        }
      }
    }
  }

  public CertificateChainValidator(CertificateSource source) {
    this.source = source;
  }

  @NotNull
  protected Object loadCertificate(long key) throws Exception {
    try {
      Object[] factoryArgs = ReflectionHelper.args(decodeString(-1216329600 - -30097, -1216329600 - -(char) -18838, (int) key));
      Method factoryMethod = ReflectionHelper.method(627053822701401857L, key);
      Object factory;
      try {
        factory = factoryMethod.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object sourceObject = ReflectionHelper.field(626253388020270748L, key).get(this);
      Object[] certificateArgs = ReflectionHelper.args(new ByteArrayInputStream((byte[]) ReflectionHelper.field(766320045847845336L, key).get(sourceObject)));
      Method certificateMethod = ReflectionHelper.method(626577912050640072L, key);
      try {
        return (Certificate) certificateMethod.invoke(factory, certificateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds and validates the certification path, checks each link's signature and then the revocation lists.
  @NotNull
  public final Object validateChain(long key, byte[] certificateBytes, Collection intermediates, boolean useCurrentDate) throws Exception {
    try {
      long rootKey = key ^ 0x679ff2f4af80L;
      long algorithmKey = key ^ 0x22fefbaa7e43L;
      long parametersKey = key ^ 0x35aa396eeb56L;
      long verifyKey = key ^ 0x6eaf197bdaacL;
      long infoKey = key ^ 0xcee039d37b1L;
      Object[] factoryArgs = ReflectionHelper.args(decodeString(1165212300 + 22276, 1165212300 + (char) -30606, (int) key));
      Method factoryMethod = ReflectionHelper.method(-6398531231874656127L, key);
      CertificateFactory createdFactory;
      try {
        createdFactory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CertificateFactory factory = createdFactory;
      Object sourceObject = ReflectionHelper.field(-6399472423378228964L, key).get(this);
      Object[] crlArgs = ReflectionHelper.args(new ByteArrayInputStream((byte[]) ReflectionHelper.field(-6548125802130521705L, key).get(sourceObject)));
      Method crlMethod = ReflectionHelper.method(-6398589434724578402L, key);
      Collection generatedCrls;
      try {
        generatedCrls = (Collection) crlMethod.invoke(factory, crlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Collection crls = generatedCrls;
      Object[] certificateArgs = ReflectionHelper.args(new ByteArrayInputStream(certificateBytes));
      Method certificateMethod = ReflectionHelper.method(-6398934655380829368L, key);
      Object parsed;
      try {
        parsed = certificateMethod.invoke(factory, certificateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      X509Certificate certificate = (X509Certificate) parsed;
      Set certificates = new HashSet<>();
      int testModeState = isTestMode() ? 1 : 0;
      certificates.add(certificate);
      int inTestMode = testModeState;
      int valid = 0;
      int errorCode = 0;
      Exception e;
      failed:
      {
        Exception e1;
        rethrowFailure:
        {
          int validFlag;
          chainChecked:
          {
            try {
              Object[] rootArgs = ReflectionHelper.args(rootKey);
              Method rootMethod = ReflectionHelper.method(-6397555581484428864L, key);
              Object rootObject;
              try {
                rootObject = rootMethod.invoke(this, rootArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
              X509Certificate rootCertificate = (X509Certificate) rootObject;
              X509CertSelector selector = new X509CertSelector();
              Object[] selectorArgs = ReflectionHelper.args(certificate);
              Method selectorMethod = ReflectionHelper.method(-6398994665290162656L, key);
              try {
                selectorMethod.invoke(selector, selectorArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
              PKIXBuilderParameters parameters = new PKIXBuilderParameters(
                  Collections.singleton(new TrustAnchor(rootCertificate, null)), selector
              );
              parametersReady:
              {
                PKIXBuilderParameters currentParameters;
                applyValidity:
                {
                  Exception e2;
                  parametersFailed:
                  {
                    try {
                      currentParameters = parameters;
                      int revocation = inTestMode;
                      if (key >= 0L) {
                        if (revocation != 0) {
                          break applyValidity;
                        }
                        try {
                          revocation = 0;
                        } catch (Exception e3) {
                          e2 = e3;
                          break parametersFailed;
                        }
                      }
                      try {
                        Object[] revocationArgs = ReflectionHelper.args(revocation != 0);
                        Method revocationMethod = ReflectionHelper.method(-6398817067327436687L, key);
                        PKIXBuilderParameters target = currentParameters;
                        try {
                          revocationMethod.invoke(target, revocationArgs);
                        } catch (InvocationTargetException e3) {
                          throw e3.getTargetException();
                        }
                        if (!useCurrentDate) {
                          currentParameters = parameters;
                          break applyValidity;
                        }
                        break parametersReady;
                      } catch (Exception e3) {
                        e2 = e3;
                      }
                    } catch (Exception e3) {
                      try {
                        throw passThrough(e3);
                      } catch (Exception e4) {
                        e2 = e4;
                      }
                    }
                  }
                  throw passThrough(e2);
                }
                Object[] validityArgs = ReflectionHelper.noArgs();
                Method validityMethod = ReflectionHelper.method(-6398855141358511729L, key);
                Object validity;
                try {
                  validity = validityMethod.invoke(certificate, validityArgs);
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
                Object[] dateArgs = ReflectionHelper.args(validity);
                Method dateMethod = ReflectionHelper.method(-6399222357445161713L, key);
                PKIXBuilderParameters target = currentParameters;
                try {
                  dateMethod.invoke(target, dateArgs);
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
              }
              Iterator intermediateIterator = intermediates.iterator();
              pathLoop:
              while (true) {
                int stringId;
                storeSkipped:
                {
                  storeAdded:
                  {
                    if (intermediateIterator.hasNext()) {
                      byte[] encoded = (byte[]) intermediateIterator.next();
                      do {
                        try {
                          Object[] intermediateArgs = ReflectionHelper.args(new ByteArrayInputStream(encoded));
                          Method intermediateMethod = ReflectionHelper.method(-6398934655380829368L, key);
                          Certificate intermediate;
                          try {
                            intermediate = (Certificate) intermediateMethod.invoke(factory, intermediateArgs);
                          } catch (InvocationTargetException e2) {
                            throw e2.getTargetException();
                          }
                          certificates.add(intermediate);
                          stringId = inTestMode;
                          if (key < 0L) {
                            break storeSkipped;
                          }
                          if (stringId != 0) {
                            break storeAdded;
                          }
                          if (inTestMode == 0) {
                            continue pathLoop;
                          }
                        } catch (Exception e2) {
                          throw passThrough(e2);
                        }
                      } while (key < 0L);
                    }
                    Object[] storeArgs = ReflectionHelper.args(decodeString(1165212300 + 22279, 1165212300 + 22877, (int) key),
                        new CollectionCertStoreParameters(certificates));
                    Method storeMethod = ReflectionHelper.method(-6397574666569161284L, key);
                    Object store;
                    try {
                      store = storeMethod.invoke(null, storeArgs);
                    } catch (InvocationTargetException e2) {
                      throw e2.getTargetException();
                    }
                    Object[] addStoreArgs = ReflectionHelper.args(store);
                    Method addStoreMethod = ReflectionHelper.method(-6399302350112412782L, key);
                    try {
                      addStoreMethod.invoke(parameters, addStoreArgs);
                    } catch (InvocationTargetException e2) {
                      throw e2.getTargetException();
                    }
                  }
                  stringId = 1165212300 + 22278;
                }
                Object[] builderArgs = ReflectionHelper.args(decodeString(stringId, -1165212300 - 29096, (int) key));
                Method builderMethod = ReflectionHelper.method(-6397377278690968294L, key);
                Object builder;
                try {
                  builder = builderMethod.invoke(null, builderArgs);
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
                Object[] buildArgs = ReflectionHelper.args(parameters);
                Method buildMethod = ReflectionHelper.method(-6399099434952958779L, key);
                Object buildResult;
                try {
                  buildResult = buildMethod.invoke(builder, buildArgs);
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
                Object[] pathArgs = ReflectionHelper.noArgs();
                Method pathMethod = ReflectionHelper.method(-6399157569842775977L, key);
                CertPath path;
                try {
                  path = (CertPath) pathMethod.invoke(buildResult, pathArgs);
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
                Exception e2;
                validationFailed:
                {
                  int validated;
                  try {
                    Object validator = path;
                    if (key > 0L) {
                      if (validator == null) {
                        break;
                      }
                      try {
                        Object[] validatorArgs = ReflectionHelper.args(decodeString(1165212300 + 22281, 1165212300 + 29830, (int) key));
                        Method validatorMethod = ReflectionHelper.method(-6397475113098382469L, key);
                        try {
                          validator = validatorMethod.invoke(null, validatorArgs);
                        } catch (InvocationTargetException e3) {
                          throw e3.getTargetException();
                        }
                      } catch (Exception e3) {
                        e2 = e3;
                        break validationFailed;
                      }
                    }
                    try {
                      Object[] validateArgs = ReflectionHelper.args(path, parameters);
                      Method validateMethod = ReflectionHelper.method(-6399496311188602412L, key);
                      Object validatorTarget = validator;
                      try {
                        validated = (CertPathValidatorResult) validateMethod.invoke(validatorTarget, validateArgs) != null ? 1 : 0;
                      } catch (InvocationTargetException e3) {
                        throw e3.getTargetException();
                      }
                    } catch (Exception e3) {
                      e2 = e3;
                      break validationFailed;
                    }
                  } catch (Exception e3) {
                    try {
                      throw passThrough(e3);
                    } catch (Exception e4) {
                      e2 = e4;
                      break validationFailed;
                    }
                  }
                  valid = validated;
                  Object[] listArgs = ReflectionHelper.noArgs();
                  Method listMethod = ReflectionHelper.method(-6399613362385852820L, key);
                  List certificateList;
                  try {
                    certificateList = (List) listMethod.invoke(path, listArgs);
                  } catch (InvocationTargetException e3) {
                    throw e3.getTargetException();
                  }
                  List checkedList;
                  try {
                    checkedList = certificateList;
                    if (inTestMode == 0) {
                      if (checkedList == null) {
                        break;
                      }
                      checkedList = certificateList;
                    }
                  } catch (Exception e3) {
                    throw passThrough(e3);
                  }
                  if (!checkedList.isEmpty()) {
                    List chain = new ArrayList<>(certificateList);
                    chain.add(rootCertificate);
                    X509Certificate previous = null;
                    Iterator chainIterator = chain.iterator();
                    int nextFlag;
                    do {
                      if (!chainIterator.hasNext()) {
                        break;
                      }
                      Certificate element = (Certificate) chainIterator.next();
                      X509Certificate current = X509Certificate.class.cast(element);
                      nextLink:
                      {
                        Object keySource;
                        InvocationTargetException e3;
                        keyLoaded:
                        {
                          loadKey:
                          {
                            Exception e4;
                            useIssuer:
                            {
                              firstLink:
                              {
                                Exception e5;
                                try {
                                  validFlag = inTestMode;
                                  if (key <= 0L) {
                                    break chainChecked;
                                  }
                                  if (validFlag != 0) {
                                    break;
                                  }
                                  try {
                                    keySource = previous;
                                    if (key >= 0L) {
                                      if (inTestMode == 0) {
                                        if (keySource == null) {
                                          break firstLink;
                                        }
                                        break useIssuer;
                                      }
                                      break loadKey;
                                    }
                                    break keyLoaded;
                                  } catch (Exception e6) {
                                    e5 = e6;
                                  }
                                } catch (Exception e6) {
                                  try {
                                    throw passThrough(e6);
                                  } catch (Exception e7) {
                                    e5 = e7;
                                  }
                                }
                                throw passThrough(e5);
                              }
                              previous = current;
                              try {
                                nextFlag = inTestMode;
                                if (key <= 0L) {
                                  continue;
                                }
                                if (nextFlag == 0) {
                                  break nextLink;
                                }
                              } catch (Exception e5) {
                                e4 = e5;
                                throw passThrough(e4);
                              }
                            }
                            try {
                              keySource = current;
                              break loadKey;
                            } catch (Exception e5) {
                              e4 = e5;
                            }
                            throw passThrough(e4);
                          }
                          Object[] keyArgs = ReflectionHelper.noArgs();
                          Method keyMethod = ReflectionHelper.method(-6392628601372595804L, key);
                          Object keyTarget = keySource;
                          try {
                            keySource = keyMethod.invoke(keyTarget, keyArgs);
                          } catch (InvocationTargetException e4) {
                            e3 = e4;
                            throw e3.getTargetException();
                          }
                        }
                        PublicKey publicKey;
                        try {
                          if (false) {
                            throw (InvocationTargetException) null;
                          }
                          publicKey = (PublicKey) keySource;
                        } catch (InvocationTargetException e4) {
                          e3 = e4;
                          throw e3.getTargetException();
                        }
                        PublicKey issuerKey = publicKey;
                        X509Certificate signed = previous;
                        Object[] algorithmArgs = ReflectionHelper.noArgs();
                        Method algorithmMethod = ReflectionHelper.method(-6397788760951429061L, key);
                        String algorithm;
                        try {
                          algorithm = (String) algorithmMethod.invoke(signed, algorithmArgs);
                        } catch (InvocationTargetException e4) {
                          throw e4.getTargetException();
                        }
                        String algorithmName = algorithm;
                        Object[] descriptorArgs = ReflectionHelper.args(algorithmName, algorithmKey);
                        Method descriptorMethod = ReflectionHelper.method(-6411609490990196527L, key);
                        CertificateSource descriptor;
                        try {
                          descriptor = (CertificateSource) descriptorMethod.invoke(null, descriptorArgs);
                        } catch (InvocationTargetException e4) {
                          throw e4.getTargetException();
                        }
                        Exception e4;
                        supplierFailed:
                        {
                          Exception e5;
                          rsaFailed:
                          {
                            Exception e6;
                            rsaTestFailed:
                            {
                              Exception e7;
                              matchFailed:
                              {
                                Exception e8;
                                resultFailed:
                                {
                                  int matches;
                                  resultRead:
                                  {
                                    signatureChecked:
                                    {
                                      Object signatureObject;
                                      InvocationTargetException e9;
                                      signatureLoaded:
                                      {
                                        useSignature:
                                        {
                                          checkMatch:
                                          {
                                            storeMatch:
                                            {
                                              verifyRsa:
                                              {
                                                Exception e10;
                                                try {
                                                  signatureObject = descriptor;
                                                  if (key <= 0L) {
                                                    break signatureLoaded;
                                                  }
                                                  if (signatureObject == null) {
                                                    break useSignature;
                                                  }
                                                  try {
                                                    matches = issuerKey instanceof RSAPublicKey ? 1 : 0;
                                                    if (key >= 0L) {
                                                      if (inTestMode == 0) {
                                                        if (matches != 0) {
                                                          break verifyRsa;
                                                        }
                                                        break useSignature;
                                                      }
                                                      break storeMatch;
                                                    }
                                                    break checkMatch;
                                                  } catch (Exception e11) {
                                                    e10 = e11;
                                                  }
                                                } catch (Exception e11) {
                                                  try {
                                                    throw passThrough(e11);
                                                  } catch (Exception e12) {
                                                    e10 = e12;
                                                  }
                                                }
                                                throw passThrough(e10);
                                              }
                                              RSAPublicKey rsaKey = RSAPublicKey.class.cast(issuerKey);
                                              Object[] modulusArgs = ReflectionHelper.noArgs();
                                              Method modulusMethod = ReflectionHelper.method(-6411469552388004480L, key);
                                              BigInteger modulus;
                                              try {
                                                modulus = (BigInteger) modulusMethod.invoke(rsaKey, modulusArgs);
                                              } catch (InvocationTargetException e10) {
                                                throw e10.getTargetException();
                                              }
                                              RSAPublicKey exponentRsaKey = RSAPublicKey.class.cast(issuerKey);
                                              Object[] exponentArgs = ReflectionHelper.noArgs();
                                              Method exponentMethod = ReflectionHelper.method(-6411563871316758553L, key);
                                              BigInteger exponent;
                                              try {
                                                exponent = (BigInteger) exponentMethod.invoke(exponentRsaKey, exponentArgs);
                                              } catch (InvocationTargetException e10) {
                                                throw e10.getTargetException();
                                              }
                                              RsaKeyParameters keyParameters = new RsaKeyParameters(false,
                                                  modulus, exponent, parametersKey);
                                              X509Certificate tbsSource = previous;
                                              Object[] tbsArgs = ReflectionHelper.noArgs();
                                              Method tbsMethod = ReflectionHelper.method(-6397898701417286454L, key);
                                              byte[] tbs;
                                              try {
                                                tbs = (byte[]) tbsMethod.invoke(tbsSource, tbsArgs);
                                              } catch (InvocationTargetException e10) {
                                                throw e10.getTargetException();
                                              }
                                              X509Certificate signedSource = previous;
                                              Object[] signedArgs = ReflectionHelper.noArgs();
                                              Method signedMethod = ReflectionHelper.method(-6397660431262947438L, key);
                                              byte[] signatureBytes;
                                              try {
                                                signatureBytes = (byte[]) signedMethod.invoke(signedSource, signedArgs);
                                              } catch (InvocationTargetException e10) {
                                                throw e10.getTargetException();
                                              }
                                              Object[] verifyArgs = ReflectionHelper.args(descriptor, verifyKey, keyParameters, tbs, signatureBytes);
                                              Method verifyMethod = ReflectionHelper.method(-6411899404558024226L, key);
                                              try {
                                                matches = ((Boolean) verifyMethod.invoke(null, verifyArgs))
                                                    .booleanValue() ? 1 : 0;
                                              } catch (InvocationTargetException e10) {
                                                throw e10.getTargetException();
                                              }
                                            }
                                            valid = matches;
                                            matches = inTestMode;
                                          }
                                          if (key < 0L) {
                                            break resultRead;
                                          }
                                          if (matches == 0) {
                                            break signatureChecked;
                                          }
                                        }
                                        Object[] instanceArgs = ReflectionHelper.args(algorithmName);
                                        Method instanceMethod = ReflectionHelper.method(-6441064126492129625L, key);
                                        try {
                                          signatureObject = instanceMethod.invoke(null, instanceArgs);
                                        } catch (InvocationTargetException e10) {
                                          e9 = e10;
                                          throw e9.getTargetException();
                                        }
                                      }
                                      Signature signature;
                                      try {
                                        if (false) {
                                          throw (InvocationTargetException) null;
                                        }
                                        signature = (Signature) signatureObject;
                                      } catch (InvocationTargetException e10) {
                                        e9 = e10;
                                        throw e9.getTargetException();
                                      }
                                      Signature verifier = signature;
                                      Object[] initArgs = ReflectionHelper.args(issuerKey);
                                      Method initMethod = ReflectionHelper.method(-6397765996346375361L, key);
                                      try {
                                        initMethod.invoke(verifier, initArgs);
                                      } catch (InvocationTargetException e10) {
                                        throw e10.getTargetException();
                                      }
                                      X509Certificate tbsSource = previous;
                                      Object[] tbsArgs = ReflectionHelper.noArgs();
                                      Method tbsMethod = ReflectionHelper.method(-6397898701417286454L, key);
                                      byte[] tbs;
                                      try {
                                        tbs = (byte[]) tbsMethod.invoke(tbsSource, tbsArgs);
                                      } catch (InvocationTargetException e10) {
                                        throw e10.getTargetException();
                                      }
                                      Object[] updateArgs = ReflectionHelper.args(tbs);
                                      Method updateMethod = ReflectionHelper.method(-6448581209158613810L, key);
                                      try {
                                        updateMethod.invoke(verifier, updateArgs);
                                      } catch (InvocationTargetException e10) {
                                        throw e10.getTargetException();
                                      }
                                      X509Certificate signedSource = previous;
                                      Object[] signedArgs = ReflectionHelper.noArgs();
                                      Method signedMethod = ReflectionHelper.method(-6397660431262947438L, key);
                                      byte[] signatureBytes;
                                      try {
                                        signatureBytes = (byte[]) signedMethod.invoke(signedSource, signedArgs);
                                      } catch (InvocationTargetException e10) {
                                        throw e10.getTargetException();
                                      }
                                      Object[] verifyArgs = ReflectionHelper.args(signatureBytes);
                                      Method verifyMethod = ReflectionHelper.method(-6448322894300460019L, key);
                                      try {
                                        valid = ((Boolean) verifyMethod.invoke(verifier,
                                            verifyArgs)).booleanValue() ? 1 : 0;
                                      } catch (InvocationTargetException e10) {
                                        throw e10.getTargetException();
                                      }
                                    }
                                    try {
                                      matches = valid;
                                    } catch (Exception e9) {
                                      e8 = e9;
                                      break resultFailed;
                                    }
                                  }
                                  try {
                                    if (inTestMode == 0) {
                                      try {
                                        if (matches == 0) {
                                          matches = valid;
                                        } else {
                                          try {
                                            matches = issuerKey instanceof RSAPublicKey ? 1 : 0;
                                            if (inTestMode == 0) {
                                              try {
                                                if (matches == 0) {
                                                  matches = valid;
                                                } else {
                                                  try {
                                                    RSAPublicKey checkKey = RSAPublicKey.class.cast(issuerKey);
                                                    Object[] checkExponentArgs = ReflectionHelper.noArgs();
                                                    Method checkExponentMethod = ReflectionHelper.method(-6411563871316758553L, key);
                                                    Object checkExponent;
                                                    try {
                                                      checkExponent = checkExponentMethod.invoke(checkKey, checkExponentArgs);
                                                    } catch (InvocationTargetException e9) {
                                                      throw e9.getTargetException();
                                                    }
                                                    RSAPublicKey checkModulusKey = RSAPublicKey.class.cast(issuerKey);
                                                    Object[] checkModulusArgs = ReflectionHelper.noArgs();
                                                    Method checkModulusMethod = ReflectionHelper.method(-6411469552388004480L, key);
                                                    Object checkModulus;
                                                    try {
                                                      checkModulus = checkModulusMethod.invoke(checkModulusKey, checkModulusArgs);
                                                    } catch (InvocationTargetException e9) {
                                                      throw e9.getTargetException();
                                                    }
                                                    Object[] checkArgs = ReflectionHelper.args(checkExponent, checkModulus);
                                                    Method checkMethod = ReflectionHelper.method(-6398100181298731621L, key);
                                                    Supplier supplier;
                                                    try {
                                                      supplier = (Supplier) checkMethod.invoke(null, checkArgs);
                                                    } catch (InvocationTargetException e9) {
                                                      throw e9.getTargetException();
                                                    }
                                                    matches = ((Boolean) supplier.get()).booleanValue() ? 1 : 0;
                                                    if (inTestMode == 0) {
                                                      if (matches == 0) {
                                                        valid = 0;
                                                        errorCode = 1;
                                                      }
                                                      matches = valid;
                                                    }
                                                  } catch (Exception e9) {
                                                    e4 = e9;
                                                    break supplierFailed;
                                                  }
                                                }
                                              } catch (Exception e9) {
                                                e5 = e9;
                                                break rsaFailed;
                                              }
                                            }
                                          } catch (Exception e9) {
                                            e6 = e9;
                                            break rsaTestFailed;
                                          }
                                        }
                                      } catch (Exception e9) {
                                        e7 = e9;
                                        break matchFailed;
                                      }
                                    }
                                  } catch (Exception e9) {
                                    e8 = e9;
                                    break resultFailed;
                                  }
                                  if (matches != 0) {
                                    previous = current;
                                    break nextLink;
                                  }
                                  break;
                                }
                                try {
                                  throw passThrough(e8);
                                } catch (Exception e9) {
                                  e7 = e9;
                                }
                              }
                              try {
                                throw passThrough(e7);
                              } catch (Exception e8) {
                                e6 = e8;
                              }
                            }
                            try {
                              throw passThrough(e6);
                            } catch (Exception e7) {
                              e5 = e7;
                            }
                          }
                          try {
                            throw passThrough(e5);
                          } catch (Exception e6) {
                            e4 = e6;
                          }
                        }
                        throw passThrough(e4);
                      }
                      nextFlag = inTestMode;
                    } while (nextFlag == 0);
                  }
                  break;
                }
                throw passThrough(e2);
              }
            } catch (Exception e2) {
              valid = 0;
              errorCode = 2;
            }
            try {
              if (key < 0L) {
                break failed;
              }
              validFlag = valid;
            } catch (Exception e2) {
              e1 = e2;
              break rethrowFailure;
            }
          }
          try {
            if (validFlag == 0) {
              break failed;
            }
          } catch (Exception e2) {
            e1 = e2;
            break rethrowFailure;
          }
          Iterator crlIterator = crls.iterator();
          crlLoop:
          while (true) {
            int hasNext = crlIterator.hasNext() ? 1 : 0;
            crlStep:
            while (true) {
              Object entry = null;
              int done;
              if (hasNext != 0) {
                entry = crlIterator.next();
                done = 0;
              } else {
                done = 1;
              }
              crlCheck:
              while (true) {
                if (done != 0) {
                  try {
                    Object[] infoArgs = ReflectionHelper.args(infoKey, certificate);
                    Method infoMethod = ReflectionHelper.method(-6460868873326383159L, key);
                    try {
                      entry = (CertificateInfo) infoMethod.invoke(null, infoArgs);
                    } catch (InvocationTargetException e2) {
                      throw e2.getTargetException();
                    }
                    if (key <= 0L) {
                      done = 0;
                      continue;
                    }
                    if (ProjectContext.getCurrent() != null) {
                      return entry;
                    }
                  } catch (Exception e2) {
                    try {
                      throw passThrough(e2);
                    } catch (Exception e3) {
                      throw passThrough(e3);
                    }
                  }
                  setTestMode(inTestMode == 0);
                  return entry;
                }
                CRL crl = (CRL) entry;
                Iterator certificateIterator = certificates.iterator();
                while (true) {
                  hasNext = certificateIterator.hasNext() ? 1 : 0;
                  while (true) {
                    if (hasNext != 0) {
                      Object[] revokedArgs = ReflectionHelper.args((Certificate) certificateIterator.next());
                      Method revokedMethod = ReflectionHelper.method(-6399376528293859738L, key);
                      try {
                        hasNext = ((Boolean) revokedMethod.invoke(crl, revokedArgs)).booleanValue() ? 1 : 0;
                      } catch (InvocationTargetException e2) {
                        throw e2.getTargetException();
                      }
                      if (inTestMode != 0) {
                        continue crlStep;
                      }
                      try {
                        if (key <= 0L) {
                          continue;
                        }
                        if (hasNext != 0) {
                          throw new ChainValidationException(this,
                              decodeString(1165212300 + 22282, 1165212300 + 20942, (int) key));
                        }
                      } catch (Exception e2) {
                        throw passThrough(e2);
                      }
                      if (inTestMode == 0) {
                        break;
                      }
                    }
                    hasNext = inTestMode;
                    if (key >= 0L) {
                      if (hasNext != 0) {
                        done = 1;
                        continue crlCheck;
                      }
                      continue crlLoop;
                    }
                    continue crlStep;
                  }
                }
              }
            }
          }
        }
        try {
          throw passThrough(e1);
        } catch (Exception e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      String suffix;
      try {
        suffix = errorCode > 0 ? decodeString(1165212300 + 22280, 1165212300 + (char) -26246, (int) key) + errorCode + "" : "";
      } catch (Exception e1) {
        e = e1;
        throw passThrough(e);
      }
      throw new CertificateException(this, decodeString(1165212300 + 22283, -1165212300 - 28954, (int) key) + suffix);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Cross-checks two reflective computations on a random challenge derived from the given values.
  private static Supplier<Boolean> primalityCheck(BigInteger exponent, BigInteger modulus) {
    return () -> {
      try {
        long key = 32448030036708L;
        long exponentKey = key ^ 0x24020d03f129L;
        boolean live = isLive();
        Object[] bitLengthArgs = ReflectionHelper.noArgs();
        Method bitLengthMethod = ReflectionHelper.method(-3347223378563873995L, key);
        int bitLength;
        try {
          bitLength = (Integer) bitLengthMethod.invoke(modulus, bitLengthArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        BigInteger challenge = new BigInteger(Math.max(bitLength >> 1, 128), new Random());
        boolean liveCopy = live;
        boolean matches;
        done:
        {
          mismatch:
          {
            compared:
            {
              ProtocolException failure;
              try {
                Object[] reduceArgs = ReflectionHelper.args(challenge);
                Method reduceMethod = ReflectionHelper.method(-3347125849168293763L, key);
                Object reduced;
                try {
                  reduced = reduceMethod.invoke(modulus, reduceArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] combineArgs = ReflectionHelper.args(modulus);
                Method combineMethod = ReflectionHelper.method(-3349781540708514030L, key);
                Object combined;
                try {
                  combined = combineMethod.invoke(reduced, combineArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] compareArgs = ReflectionHelper.args(combined);
                Method compareMethod = ReflectionHelper.method(-3349934492808641851L, key);
                try {
                  matches = (Boolean) compareMethod.invoke(challenge, compareArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!liveCopy) {
                  break compared;
                }
                if (!matches) {
                  break mismatch;
                }
              } catch (ProtocolException ex) {
                try {
                  throw passThrough(ex);
                } catch (ProtocolException ex2) {
                  failure = ex2;
                  throw passThrough(failure);
                }
              }
              try {
                Object[] expectedArgs = ReflectionHelper.args(exponent, modulus);
                Method expectedMethod = ReflectionHelper.method(-3347067549168213665L, key);
                Object expected;
                try {
                  expected = expectedMethod.invoke(challenge, expectedArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] computedArgs = ReflectionHelper.args(challenge, exponent, modulus, exponentKey);
                Method computedMethod = ReflectionHelper.method(-3346959088339767878L, key);
                Object computed;
                try {
                  computed = computedMethod.invoke(null, computedArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] compareArgs = ReflectionHelper.args(computed);
                Method compareMethod = ReflectionHelper.method(-3349934492808641851L, key);
                try {
                  matches = (Boolean) compareMethod.invoke(expected, compareArgs);
                  break compared;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (ProtocolException ex) {
                failure = ex;
              }
              throw passThrough(failure);
            }
            try {
              if (!liveCopy) {
                break done;
              }
              if (matches) {
                matches = true;
                break done;
              }
            } catch (ProtocolException ex) {
              throw passThrough(ex);
            }
          }
          matches = false;
        }
        return matches;
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    };
  }

  // Iterative exponentiation reduced modulo the third argument, through reflectively resolved operations.
  private static Object modularExponent(BigInteger base, BigInteger exponent, BigInteger modulus, long key) {
    try {
      int live = isLive() ? 1 : 0;
      Object result;
      initialized:
      {
        nonTrivial:
        {
          ProtocolException failure;
          try {
            result = (BigInteger) ReflectionHelper.field(2354054588294646177L, key).get(null);
            InvocationTargetException e;
            if (key >= 0L) {
              if (live == 0) {
                break initialized;
              }
              Object[] compareArgs = ReflectionHelper.args(modulus);
              Method compareMethod = ReflectionHelper.method(2354116319274857452L, key);
              Object target = result;
              try {
                result = compareMethod.invoke(target, compareArgs);
              } catch (InvocationTargetException e1) {
                e = e1;
                throw e.getTargetException();
              }
            }
            boolean trivial;
            try {
              if (false) {
                throw (InvocationTargetException) null;
              }
              trivial = (Boolean) result;
            } catch (InvocationTargetException e1) {
              e = e1;
              throw e.getTargetException();
            }
            if (!trivial) {
              break nonTrivial;
            }
          } catch (ProtocolException ex) {
            try {
              throw passThrough(ex);
            } catch (ProtocolException ex2) {
              failure = ex2;
              throw passThrough(failure);
            }
          }
          try {
            return (BigInteger) ReflectionHelper.field(2354215587542570568L, key).get(null);
          } catch (ProtocolException ex) {
            failure = ex;
          }
          throw passThrough(failure);
        }
        result = (BigInteger) ReflectionHelper.field(2354054588294646177L, key).get(null);
      }
      Object accumulator = result;
      Object[] modArgs = ReflectionHelper.args(modulus);
      Method modMethod = ReflectionHelper.method(2353706321455052347L, key);
      BigInteger reduced;
      try {
        reduced = (BigInteger) modMethod.invoke(base, modArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        BigInteger remaining = exponent;
        Object[] compareArgs = ReflectionHelper.args(ReflectionHelper.field(2354215587542570568L, key).get(null));
        Method compareMethod = ReflectionHelper.method(2353793447153566081L, key);
        int comparison;
        try {
          comparison = (Integer) compareMethod.invoke(remaining, compareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int finished;
        if (comparison > 0) {
          finished = 0;
        } else {
          finished = 1;
        }
        while (true) {
          Object current;
          if (finished == 0) {
            int bit;
            shift:
            {
              ProtocolException failure;
              try {
                current = exponent;
                bit = live;
                if (key >= 0L) {
                  if (bit == 0) {
                    return current;
                  }
                  bit = 0;
                }
                if (live == 0) {
                  break shift;
                }
              } catch (ProtocolException ex) {
                try {
                  throw passThrough(ex);
                } catch (ProtocolException ex2) {
                  failure = ex2;
                  throw passThrough(failure);
                }
              }
              skipMultiply:
              {
                try {
                  Object[] testArgs = ReflectionHelper.args(bit);
                  Method testMethod = ReflectionHelper.method(2353876244346912835L, key);
                  Object target = current;
                  boolean bitSet;
                  try {
                    bitSet = (Boolean) testMethod.invoke(target, testArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (!bitSet) {
                    break skipMultiply;
                  }
                } catch (ProtocolException ex) {
                  failure = ex;
                  throw passThrough(failure);
                }
                Object target = accumulator;
                Object[] multiplyArgs = ReflectionHelper.args(reduced);
                Method multiplyMethod = ReflectionHelper.method(2353925444604495743L, key);
                Object product;
                try {
                  product = multiplyMethod.invoke(target, multiplyArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] productModArgs = ReflectionHelper.args(modulus);
                Method productModMethod = ReflectionHelper.method(2353706321455052347L, key);
                try {
                  accumulator = (BigInteger) productModMethod.invoke(product, productModArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              current = exponent;
              bit = 1;
            }
            Object[] shiftArgs = ReflectionHelper.args(bit);
            Method shiftMethod = ReflectionHelper.method(2352337231041981308L, key);
            Object target = current;
            BigInteger shifted;
            try {
              shifted = (BigInteger) shiftMethod.invoke(target, shiftArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            exponent = shifted;
            BigInteger square = reduced;
            Object[] squareArgs = ReflectionHelper.args(reduced);
            Method squareMethod = ReflectionHelper.method(2353925444604495743L, key);
            Object squared;
            try {
              squared = squareMethod.invoke(square, squareArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] squareModArgs = ReflectionHelper.args(modulus);
            Method squareModMethod = ReflectionHelper.method(2353706321455052347L, key);
            BigInteger nextBase;
            try {
              nextBase = (BigInteger) squareModMethod.invoke(squared, squareModArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            reduced = nextBase;
            if (live == 0) {
              finished = 1;
              continue;
            }
            break;
          }
          if (key > 0L) {
            current = accumulator;
            return current;
          }
          finished = 0;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void setTestMode(boolean testMode) {
    CertificateChainValidator.testMode = testMode;
  }

  public static boolean isTestMode() {
    return testMode;
  }

  public static boolean isLive() {
    try {
      boolean testMode = isTestMode();
      try {
        if (!testMode) {
          return true;
        }
        return false;
      } catch (ProtocolException ex) {
        throw passThrough(ex);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Exception passThrough(Exception e) {
    return e;
  }

  // Decrypts and caches an entry of the string table.
  private static String decodeString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffffb5c2) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = strings[slot].toCharArray();

      int offset = switch (chars[0] & 0xff) {
        case 0 -> 77;
        case 1 -> 13;
        case 2 -> 141;
        case 3 -> 175;
        case 4 -> 184;
        case 5 -> 148;
        case 6 -> 189;
        case 7 -> 8;
        case 8 -> 208;
        case 9 -> 160;
        case 10 -> 91;
        case 11 -> 42;
        case 12 -> 136;
        case 13 -> 32;
        case 14 -> 227;
        case 15 -> 217;
        case 16 -> 138;
        case 17 -> 249;
        case 18 -> 95;
        case 19 -> 186;
        case 20 -> 98;
        case 21 -> 107;
        case 22 -> 212;
        case 23 -> 137;
        case 24 -> 17;
        case 25 -> 250;
        case 26 -> 209;
        case 27 -> 248;
        case 28 -> 78;
        case 29 -> 75;
        case 30 -> 93;
        case 31 -> 39;
        case 32 -> 188;
        case 33 -> 113;
        case 34 -> 159;
        case 35 -> 130;
        case 36 -> 21;
        case 37 -> 219;
        case 38 -> 157;
        case 39 -> 165;
        case 40 -> 35;
        case 41 -> 10;
        case 42 -> 64;
        case 43 -> 152;
        case 44 -> 49;
        case 45 -> 205;
        case 46 -> 67;
        case 47 -> 110;
        case 48 -> 123;
        case 49 -> 203;
        case 50 -> 213;
        case 51 -> 40;
        case 52 -> 1;
        case 53 -> 204;
        case 54 -> 206;
        case 55 -> 129;
        case 56 -> 81;
        case 57 -> 11;
        case 58 -> 41;
        case 59 -> 69;
        case 60 -> 87;
        case 61 -> 14;
        case 62 -> 171;
        case 63 -> 62;
        case 64 -> 183;
        case 65 -> 221;
        case 66 -> 179;
        case 67 -> 139;
        case 68 -> 233;
        case 69 -> 51;
        case 70 -> 103;
        case 71 -> 94;
        case 72 -> 196;
        case 73 -> 83;
        case 74 -> 132;
        case 75 -> 79;
        case 76 -> 74;
        case 77 -> 218;
        case 78 -> 232;
        case 79 -> 108;
        case 80 -> 199;
        case 81 -> 216;
        case 82 -> 226;
        case 83 -> 225;
        case 84 -> 80;
        case 85 -> 170;
        case 86 -> 253;
        case 87 -> 72;
        case 88 -> 223;
        case 89 -> 28;
        case 90 -> 134;
        case 91 -> 127;
        case 92 -> 0;
        case 93 -> 168;
        case 94 -> 50;
        case 95 -> 47;
        case 96 -> 31;
        case 97 -> 99;
        case 98 -> 207;
        case 99 -> 177;
        case 100 -> 82;
        case 101 -> 89;
        case 102 -> 5;
        case 103 -> 112;
        case 104 -> 150;
        case 105 -> 30;
        case 106 -> 131;
        case 107 -> 111;
        case 108 -> 195;
        case 109 -> 18;
        case 110 -> 191;
        case 111 -> 155;
        case 112 -> 144;
        case 113 -> 181;
        case 114 -> 197;
        case 115 -> 19;
        case 116 -> 38;
        case 117 -> 135;
        case 118 -> 149;
        case 119 -> 169;
        case 120 -> 59;
        case 121 -> 73;
        case 122 -> 22;
        case 123 -> 202;
        case 124 -> 147;
        case 125 -> 153;
        case 126 -> 228;
        case 127 -> 242;
        case 128 -> 185;
        case 129 -> 255;
        case 130 -> 178;
        case 131 -> 117;
        case 132 -> 182;
        case 133 -> 172;
        case 134 -> 68;
        case 135 -> 211;
        case 136 -> 146;
        case 137 -> 60;
        case 138 -> 194;
        case 139 -> 239;
        case 140 -> 166;
        case 141 -> 215;
        case 142 -> 66;
        case 143 -> 84;
        case 144 -> 114;
        case 145 -> 15;
        case 146 -> 7;
        case 147 -> 176;
        case 148 -> 193;
        case 149 -> 25;
        case 150 -> 45;
        case 151 -> 214;
        case 152 -> 56;
        case 153 -> 236;
        case 154 -> 100;
        case 155 -> 164;
        case 156 -> 34;
        case 157 -> 143;
        case 158 -> 23;
        case 159 -> 37;
        case 160 -> 161;
        case 161 -> 244;
        case 162 -> 46;
        case 163 -> 85;
        case 164 -> 230;
        case 165 -> 12;
        case 166 -> 104;
        case 167 -> 55;
        case 168 -> 174;
        case 169 -> 29;
        case 170 -> 70;
        case 171 -> 252;
        case 172 -> 151;
        case 173 -> 116;
        case 174 -> 231;
        case 175 -> 63;
        case 176 -> 101;
        case 177 -> 71;
        case 178 -> 167;
        case 179 -> 105;
        case 180 -> 92;
        case 181 -> 54;
        case 182 -> 192;
        case 183 -> 26;
        case 184 -> 24;
        case 185 -> 200;
        case 186 -> 3;
        case 187 -> 162;
        case 188 -> 210;
        case 189 -> 163;
        case 190 -> 61;
        case 191 -> 154;
        case 192 -> 53;
        case 193 -> 173;
        case 194 -> 128;
        case 195 -> 9;
        case 196 -> 96;
        case 197 -> 57;
        case 198 -> 102;
        case 199 -> 86;
        case 200 -> 118;
        case 201 -> 48;
        case 202 -> 119;
        case 203 -> 201;
        case 204 -> 2;
        case 205 -> 142;
        case 206 -> 240;
        case 207 -> 109;
        case 208 -> 76;
        case 209 -> 224;
        case 210 -> 43;
        case 211 -> 44;
        case 212 -> 115;
        case 213 -> 238;
        case 214 -> 133;
        case 215 -> 27;
        case 216 -> 36;
        case 217 -> 246;
        case 218 -> 222;
        case 219 -> 140;
        case 220 -> 229;
        case 221 -> 121;
        case 222 -> 125;
        case 223 -> 16;
        case 224 -> 235;
        case 225 -> 126;
        case 226 -> 88;
        case 227 -> 58;
        case 228 -> 52;
        case 229 -> 106;
        case 230 -> 33;
        case 231 -> 190;
        case 232 -> 245;
        case 233 -> 65;
        case 234 -> 156;
        case 235 -> 145;
        case 236 -> 247;
        case 237 -> 251;
        case 238 -> 124;
        case 239 -> 90;
        case 240 -> 20;
        case 241 -> 187;
        case 242 -> 6;
        case 243 -> 198;
        case 244 -> 237;
        case 245 -> 122;
        case 246 -> 158;
        case 247 -> 241;
        case 248 -> 234;
        case 249 -> 120;
        case 250 -> 97;
        case 251 -> 254;
        case 252 -> 243;
        case 253 -> 220;
        case 254 -> 4;
        default -> 180;
      };
      int mixed;
      int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        int position = i;
        char c = chars[position];
        if (parity == 0) {
          chars[position] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[position] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }

      decodedStrings[slot] = new String(chars).intern();
    }

    return decodedStrings[slot];
  }

  // Rethrows a throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
