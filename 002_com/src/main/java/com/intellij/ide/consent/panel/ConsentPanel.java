package com.intellij.ide.consent.panel;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.ProjectContext;
import com.intellij.ide.consent.ConsentNote;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.beaninfo.ConfigEntry;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentPanel extends JPanel implements Disposable {
  private static final Logger LOG;
  private final ActionRegistry model;

  private TaskHandle state;
  private ConsentStatus consent;
  private final String title;
  private final Runnable onDone;
  private final @Nullable ConsentRecord consentRecord;
  private static final String[] sTab;
  private static final String[] sCache;

  // Unpacks the encoded string table and sets up the cache and the logger
  static {
    String[] decoded = new String[39];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\r';
    int offset = -1;
    outer:
    while (true) {
      int seed = 70;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int pos = 0;
        int limit = charCount;
        char[] buffer = chars;
        int currentSeed = seed;
        int done;
        if (charCount <= 1) {
          done = 0;
        } else {
          done = 1;
        }
        while (true) {
          if (done != 0) {
            if (limit <= pos) {
              String value = new String(buffer).intern();
              switch (currentStage) {
                case 0:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  sTab = decoded;
                  sCache = new String[39];
                  LOG = Logger.getInstance(ConsentPanel.class);
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue outer;
                  }
                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u0006';
                  offset = -1;
                  break;
              }
              seed = 87;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            done = 0;
            continue;
          }
          int xorSeed = currentSeed;
          char[] target = buffer;
          int at = pos;
          while (true) {
            char ch = target[at];
            int mask;
            switch (pos % 7) {
              case 0:
                mask = 48;
                break;
              case 1:
                mask = 66;
                break;
              case 2:
                mask = 115;
                break;
              case 3:
                mask = 67;
                break;
              case 4:
                mask = 76;
                break;
              case 5:
                mask = 59;
                break;
              default:
                mask = 43;
                break;
            }
            target[at] = (char) (ch ^ (xorSeed ^ mask));
            pos++;
            if (currentSeed != 0) {
              done = 1;
              break;
            }
            xorSeed = currentSeed;
            target = buffer;
            at = currentSeed;
          }
        }
      }
    }
  }

  public ConsentPanel(@NotNull ActionRegistry action, @NotNull Runnable processor, int componentId, @NotNull @NlsSafe char i, ClientTarget value, int hex, @NotNull @NlsSafe String prefix) {
    long key = (long) componentId << 32 | (long) i << 48 >>> 32 | (long) hex << 48 >>> 48;
    long x0 = key ^ 0x796f0b9d222eL;
    long x1 = key ^ 0x6bbeed90c8a7L;
    int x5 = (int) (x1 >>> 32);
    int x6 = (int) (x1 << 32 >>> 48);
    int x7 = (int) (x1 << 48 >>> 48);
    long x8 = key ^ 0x744f027eadaaL;
    int x9 = (int) (x8 >>> 32);
    int x10 = (int) (x8 << 32 >>> 48);
    int x11 = (int) (x8 << 48 >>> 48);
    long x12 = key ^ 0x767ee21dbbd9L;
    SessionState.contexts();
    if (action == null) {
      throwFormattedError(2);
    }
    if (processor == null) {
      throwFormattedError(3);
    }
    if (prefix == null) {
      throwFormattedError(4);
    }
    super();
    try {
      title = prefix;
      model = action;
      onDone = processor;
      Object mode = value;
      Consent acceptedConsent;
      if (componentId > 0 && mode == (ClientTarget) ReflectionHelper.field(-7493126733558713529L, key).get(null)) {
        acceptedConsent = null;
      } else {
        if (componentId > 0) {
          Object[] args = ReflectionHelper.args(x0);
          Method m = ReflectionHelper.method(-7385180513571882744L, key);
          try {
            mode = m.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        acceptedConsent = (Consent) mode;
      }

      consentRecord = acceptedConsent != null ? new ConsentRecord(x5, acceptedConsent, (char) x6, x7) : null;

      {
        Object method = ReflectionHelper.field(-7492217817469413287L, key).get(this);
        Object[] action2 = ReflectionHelper.args(x9, (char) x10, new PanelRunnable(this), x11);
        Method method_1 = ReflectionHelper.method(-7385036608343362633L, key);
      
        try {
          method_1.invoke(method, action2);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }

      {
        Object method = this;
        Object[] action2 = ReflectionHelper.args(x12, value);
        Method method_1 = ReflectionHelper.method(-7492884435500018426L, key);
      
        try {
          method_1.invoke(method, action2);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }

      setBackground(JBColor.background());
    
      RefreshListener refreshListener = new RefreshListener(this);

      {
        Object method = action;
        Object[] action2 = ReflectionHelper.args(x9, (char) x10, refreshListener, x11);
        Method method_1 = ReflectionHelper.method(-7385036608343362633L, key);
      
        try {
          method_1.invoke(method, action2);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }

      if (i >= '\0' && ProjectContext.current() == null) {
        SessionState.setContexts(new ProjectContext[1]);
      }
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  @Override
  public void dispose() {
    try {
      long key = 70507306500115L;
      long cv8 = key ^ 0x61542bee8b1cL;
      long cv9 = key ^ 0x138586f6ec34L;
      long cv0 = key ^ 0x138586f6ec34L;
      ProjectContext[] contexts = SessionState.contexts();

      boolean ready;
      {
        Object[] action = ReflectionHelper.args(ReflectionHelper.field(4864357410220302312L, key).get(this), cv8);
        Method method_1 = ReflectionHelper.method(4864899969885066481L, key);
      
        try {
          ready = (Boolean) method_1.invoke(null, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }

      TaskHandle task;
      if (contexts != null) {
        if (!ready) {
          return;
        }
        task = (TaskHandle) ReflectionHelper.field(4864536650522588744L, key).get(this);
      } else {
        if (ready) {
          Object method = ReflectionHelper.field(4864357410220302312L, key).get(this);
          Object[] action = ReflectionHelper.args(cv9);
          Method method_1 = ReflectionHelper.method(4863960616915579701L, key);
        
          try {
            method_1.invoke(method, action);
          } catch (InvocationTargetException target) {
            throw target.getTargetException();
          }
        
        }

        task = (TaskHandle) ReflectionHelper.field(4864536650522588744L, key).get(this);
        {
          Object[] action = ReflectionHelper.args(task, cv8);
          Method method_1 = ReflectionHelper.method(4864899969885066481L, key);
        
          try {
            ready = (Boolean) method_1.invoke(null, action);
          } catch (InvocationTargetException target) {
            throw target.getTargetException();
          }
        
        }
        if (!ready) {
          return;
        }
        task = (TaskHandle) ReflectionHelper.field(4864536650522588744L, key).get(this);
      }

      {
        Object[] action = ReflectionHelper.args(cv0);
        Method method_1 = ReflectionHelper.method(4867137896917982868L, key);
      
        try {
          method_1.invoke(task, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  private void buildContent(long key, ClientTarget mode) {
    try {
      long x0 = key ^ 0x5c2b6e034da6L;
      long x1 = key ^ 0x74bcf0d0cd38L;
      int x5 = (int) (x1 >>> 32);
      int x6 = (int) (x1 << 32 >>> 48);
      int x7 = (int) (x1 << 48 >>> 48);
      long x8 = key ^ 0x1d16c0e1b381L;
      int x9 = (int) (x8 >>> 32);
      int x10 = (int) (x8 << 32 >>> 48);
      int x11 = (int) (x8 << 48 >>> 48);
      long x12 = key ^ 0x8ad943fe967L;
      int x13 = (int) (x12 >>> 32);
      int x14 = (int) (x12 << 32 >>> 48);
      int x15 = (int) (x12 << 48 >>> 48);
      long x16 = key ^ 0x4e760a5f2547L;
      long x17 = key ^ 0x36e8c22b6cadL;
      int x20 = (int) (x17 >>> 32);
      int x21 = (int) (x17 << 32 >>> 48);
      int x22 = (int) (x17 << 48 >>> 48);
      long x23 = key ^ 0x7dcc6f48da27L;
      long x24 = key ^ 0x231e0631673L;
      int x27 = (int) (x24 >>> 32);
      int x28 = (int) (x24 << 32 >>> 48);
      int x29 = (int) (x24 << 48 >>> 48);
      setLayout(new GridBagLayout());
      ProjectContext[] contexts = SessionState.contexts();
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0;
      c.gridy = 0;
      c.fill = GridBagConstraints.NONE;
      c.anchor = GridBagConstraints.CENTER;
      c.weightx = 1;
      c.insets = JBInsets.emptyInsets();
    
      c.fill = GridBagConstraints.HORIZONTAL;
      {
        Object method = this;
        Object[] action = ReflectionHelper.args(x0);
        Method method_1 = ReflectionHelper.method(2583101263873454115L, key);
      
        try {
          add((JComponent) method_1.invoke(method, action), c);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }
      
      c.fill = GridBagConstraints.NONE;
      Icon appIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
      Icon successLogin = AllIcons.General.SuccessLogin;
      JLabel iconLabel = new JLabel();
      Object text = contexts;
      
      if (key > 0) {
        if (contexts == null) {
          if (appIcon != null) {
            c.gridy++;
            c.insets = JBUI.insetsBottom(24);
            iconLabel.setIcon(appIcon);
            add(iconLabel, c);
          }
      
          c.gridy++;
          c.insets = JBInsets.emptyInsets();
        }
        {
          Object method = mode;
          Object[] action = ReflectionHelper.args(x5, (char) x6, ReflectionHelper.field(2583231087247709596L, key).get(this), x7);
          Method method_1 = ReflectionHelper.method(2584717614993676904L, key);
        
          try {
            text = method_1.invoke(method, action);
          } catch (InvocationTargetException target) {
            throw target.getTargetException();
          }
        
        }
      }
      String titleText = (String) text;
      JLabel titleLabel = new JLabel(titleText);
      titleLabel.setFont(JBFont.h1());
      add(titleLabel, c);

      {
        Object method = ReflectionHelper.field(2584852785493156736L, key).get(this);
        Object[] action = ReflectionHelper.args((PageChangeListener) page -> {
          try {
            long key_1 = 101675316113439L;
            Icon newIcon = page == (SessionState) ReflectionHelper.field(8240327285563890613L, key_1).get(null) ? successLogin : appIcon;
            iconLabel.setIcon(newIcon);
            String newTitle = page == (SessionState) ReflectionHelper.field(8240327285563890613L, key_1).get(null)
              ? IdeBundle.message(decode(-555343590 - -31962, 555343590 - (char) -10573, (int) key_1),
                new Object[]{(String) ReflectionHelper.field(8325808987855652302L, key_1).get(this)})
              : titleText;
            titleLabel.setText(newTitle);
          } catch (Throwable $ex) {
            throw rethrow$($ex);
          }
        }, x9, (char) x10, x11);
        Method method_1 = ReflectionHelper.method(2483633771610310296L, key);
      
        try {
          method_1.invoke(method, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }
      JComponent nameBox;
      JComponent welcomeBox;
      JComponent progressBox;

      {
        Object method = this;
        Object[] action = ReflectionHelper.args(x13, (char) x14, x15);
        Method method_1 = ReflectionHelper.method(2583252581898570221L, key);
      
        try {
          nameBox = (JComponent) method_1.invoke(method, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }
      {
        Object method = this;
        Object[] action = ReflectionHelper.args(x16);
        Method method_1 = ReflectionHelper.method(2583355701201703288L, key);
      
        try {
          welcomeBox = (JComponent) method_1.invoke(method, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }

      {
        Object method = this;
        Object[] action = ReflectionHelper.args(x20, (char) x21, x22);
        Method method_1 = ReflectionHelper.method(2582883946681097808L, key);
      
        try {
          progressBox = (JComponent) method_1.invoke(method, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }

      final CardLayout cards = new CardLayout();
      final JPanel layeredPanel = new JPanel(cards);
      {
        layeredPanel.setOpaque(false);
        layeredPanel.add(((SessionState) ReflectionHelper.field(2452674948320426676L, key).get(null)).name(), nameBox);
        layeredPanel.add(((SessionState) ReflectionHelper.field(2452715585692224487L, key).get(null)).name(), welcomeBox);
        layeredPanel.add(decode(-1977059880 + -(char) -22502, -1977059880 + -(char) -14674, (int) key), progressBox);
        String name;
        {
          Object method = mode;
          Object[] action = ReflectionHelper.args(x23, ReflectionHelper.field(2584852785493156736L, key).get(this));
          Method method_1 = ReflectionHelper.method(2582914311526987567L, key);
        
          try {
            name = (String) method_1.invoke(method, action);
          } catch (InvocationTargetException target) {
            throw target.getTargetException();
          }
        
        }
        cards.show(layeredPanel, name);
    
        if (key >= 0 && contexts == null && mode == (ClientTarget) ReflectionHelper.field(2475679082261415090L, key).get(null)) {
          {
            Object method = ReflectionHelper.field(2584852785493156736L, key).get(this);
            Object[] action = ReflectionHelper.args(x27, (char) x28, new RetryListener(this), x29);
            Method method_1 = ReflectionHelper.method(2475398886050334830L, key);
          
            try {
              method_1.invoke(method, action);
            } catch (InvocationTargetException target) {
              throw target.getTargetException();
            }
          
          }
        
        } else if (contexts != null || key >= 0) {
          CardSwitcher listener = new CardSwitcher(this, cards, layeredPanel);
          {
            Object method = ReflectionHelper.field(2584852785493156736L, key).get(this);
            Object[] action = ReflectionHelper.args(x27, (char) x28, listener, x29);
            Method method_1 = ReflectionHelper.method(2475398886050334830L, key);
          
            try {
              method_1.invoke(method, action);
            } catch (InvocationTargetException target) {
              throw target.getTargetException();
            }
          
          }

          {
            Object method = ReflectionHelper.field(2584852785493156736L, key).get(this);
            Object[] action = ReflectionHelper.args(listener, x9, (char) x10, x11);
            Method method_1 = ReflectionHelper.method(2483633771610310296L, key);
          
            try {
              method_1.invoke(method, action);
            } catch (InvocationTargetException target) {
              throw target.getTargetException();
            }
          
          }
        
        }
    
      }

      c.gridy++;
      c.fill = GridBagConstraints.BOTH;
      c.weighty = 1;
      add(layeredPanel, c);
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  private JComponent createLinkBox(long componentId) {
    try {
      long x6 = componentId ^ 0x5e1a8e605bd5L;
      int x7 = (int) (x6 >>> 32);
      int x8 = (int) (x6 << 32 >>> 48);
      int x9 = (int) (x6 << 48 >>> 48);
      JBBox linkBox = JBBox.createHorizontalBox();
      linkBox.setMinimumSize(new Dimension(0, 75));
      linkBox.setPreferredSize(new Dimension(0, 75));
      linkBox.setOpaque(false);

      ActionLink logAllLink = new ActionLink(IdeBundle.message(decode(-467395620 - -25661, -467395620 - -(char) -15361, (int) componentId), new Object[0]), event -> {
        try {
          long key_1 = 12653798707805L;
          long x1 = key_1 ^ 0x2af658369952L;
          long x2 = key_1 ^ 0x5827f52efe7aL;
          ProjectContext[] contexts = SessionState.contexts();
          TaskHandle task = (TaskHandle) ReflectionHelper.field(5894092528199427078L, key_1).get(this);
          if (contexts == null) {
            boolean ready;
            {
              Object[] action = ReflectionHelper.args(task, x1);
              Method method_1 = ReflectionHelper.method(5894599609863816895L, key_1);
            
              try {
                ready = (Boolean) method_1.invoke(null, action);
              } catch (InvocationTargetException target) {
                throw target.getTargetException();
              }
            
            }
            if (!ready) {
              return;
            }
            task = (TaskHandle) ReflectionHelper.field(5894092528199427078L, key_1).get(this);
          }
          {
            Object[] action = ReflectionHelper.args(x2);
            Method method_1 = ReflectionHelper.method(5892335053903187162L, key_1);
          
            try {
              method_1.invoke(task, action);
            } catch (InvocationTargetException target) {
              throw target.getTargetException();
            }
          
          }
        } catch (Throwable $ex) {
          throw rethrow$($ex);
        }
      });

      logAllLink.setVisible(false);
      logAllLink.setBorder(JBUI.Borders.empty(12));
      logAllLink.setAlignmentX(Component.LEFT_ALIGNMENT);
      logAllLink.setAlignmentY(Component.TOP_ALIGNMENT);
      {
        Object method = ReflectionHelper.field(7960501304990428710L, componentId).get(this);
        Object[] action = ReflectionHelper.args(x7, (char) x8, new LinkListener(this, logAllLink), x9);
        Method method_1 = ReflectionHelper.method(8069392804720068040L, componentId);
      
        try {
          method_1.invoke(method, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }

      linkBox.add(logAllLink);
      return linkBox;
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  private JComponent createButtonPanel(long key) {
    try {
      long x0 = key ^ 0x5574ceb4c62dL;
      long x1 = key ^ 0x6a5b956cdf16L;
      ProjectContext[] contexts = SessionState.contexts();
      JPanel linkPanel = new JPanel(new GridBagLayout());
      linkPanel.setOpaque(false);
      GridBagConstraints bc = new GridBagConstraints();
      bc.gridx = 0;
      bc.gridy = 0;
      bc.fill = GridBagConstraints.NONE;
      bc.anchor = GridBagConstraints.CENTER;
      bc.weightx = 1;
      bc.insets = JBUI.insetsTop(22);

      boolean withButton = true;
      if (contexts != null) {
        this.add(Box.createVerticalStrut(40), bc);
      } else if ((ConsentRecord) ReflectionHelper.field(477272127341857522L, key).get(this) == null) {
        linkPanel.add(Box.createVerticalStrut(40), bc);
      } else {
        linkPanel.add((ConsentRecord) ReflectionHelper.field(477272127341857522L, key).get(this), bc);
        withButton = key >= 0;
      }

      JButton okButton = null;
      if (withButton) {
        bc.gridy++;
        bc.insets = JBUI.insetsTop(26);
        Object[] action = ReflectionHelper.args(x0, IdeBundle.message(decode(-2139586680 - -26995, 2139586680 - 17696, (int) key), new Object[0]), (ActionListener) event -> {
          try {
            long key_1 = 125396574595142L;
            Object[] action_1 = ReflectionHelper.args(key_1 ^ 0x5f5f0fbfa8acL);
            Method method_2 = ReflectionHelper.method(-1450943238409631556L, key_1);
          
            try {
              method_2.invoke(this, action_1);
            } catch (InvocationTargetException target) {
              throw target.getTargetException();
            }
          } catch (Throwable $ex) {
            throw rethrow$($ex);
          }
        });
        Method method_1 = ReflectionHelper.method(477337676870183951L, key);
      
        try {
          okButton = (JButton) method_1.invoke(null, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }
      okButton.setPreferredSize(new JBDimension(121, 38));
      okButton.setMinimumSize(new JBDimension(121, 38));
      linkPanel.add(okButton, bc);

      bc.gridy++;
      bc.weighty = 1;
      bc.insets = JBInsets.emptyInsets();
    
      linkPanel.add(Box.createGlue(), bc);

      bc.gridy++;
      bc.weighty = 0;
      bc.anchor = GridBagConstraints.WEST;
      bc.insets = JBUI.insets(0, 20, 20, 0);

      ConsentNote note = new ConsentNote((ActionRegistry) ReflectionHelper.field(475256890673104583L, key).get(this), x1);
      note.setOpaque(false);
      linkPanel.add(note, bc);

      return linkPanel;
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  void runCallback(long key) {
    try {
      long x0 = key ^ 0x3fd7e02a0223L;
      ProjectContext[] contexts = SessionState.contexts();

      if (contexts == null && (ConsentRecord) ReflectionHelper.field(4863868844677549842L, key).get(this) != null) {
        {
          Object method = ReflectionHelper.field(4863868844677549842L, key).get(this);
          Object[] action = ReflectionHelper.args(x0);
          Method method_1 = ReflectionHelper.method(4862996888070874078L, key);
        
          try {
            method_1.invoke(method, action);
          } catch (InvocationTargetException target) {
            throw target.getTargetException();
          }
        
        }
      
      }
      ((Runnable) ReflectionHelper.field(4863062471492846164L, key).get(this)).run();
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  private JComponent createEditorPanel(int componentId, char i, int hex) {
    try {
      long key = (long) componentId << 32 | (long) i << 48 >>> 32 | (long) hex << 48 >>> 48;
      long x5 = key ^ 0x2dea06c08fc7L;
      long x6 = key ^ 0x34d922487adeL;
      int x12 = (int) (x6 >>> 32);
      int x13 = (int) (x6 << 32 >>> 48);
      int x14 = (int) (x6 << 48 >>> 48);
      final JPanel editorPanel = new JPanel(new GridBagLayout());
      editorPanel.setOpaque(false);
      GridBag editorBag = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.BOTH)
      .setDefaultWeightX(1.0)
      .setDefaultInsets(JBInsets.emptyInsets());

      JEditorPane emailLabel = new JEditorPane();
      emailLabel.setEditable(false);
      emailLabel.setContentType(decode(1208727540 + (char) -5860, -1208727540 + -(char) -13156, (int) key));
      emailLabel.setOpaque(false);
      emailLabel.addHyperlinkListener(new HyperlinkHandler(this, emailLabel));
      emailLabel.setAlignmentX(Component.CENTER_ALIGNMENT);

      final JBTextField emailField = new JBTextField();
      {
        Object[] action = ReflectionHelper.args(emailField);
        Method method_1 = ReflectionHelper.method(5725796228046615349L, key);
      
        try {
          method_1.invoke(null, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }

      emailField.setAlignmentX(Component.CENTER_ALIGNMENT);
      emailField.getEmptyText()
        .setText(IdeBundle.message(decode(1208727540 + (char) -5853, -1208858610 - -(char) -10654, (int) key), new Object[0]));

      emailField.setOpaque(false);
      emailField.addKeyListener(new FieldKeyHandler(this, emailField));
      emailField.getDocument().addDocumentListener(new TextChangeListener(this, emailField));

      {
        Object method = null;
        Object[] action = ReflectionHelper.args(x5, IdeBundle.message(decode(1208727540 + (char) -5854, -1208727540 + -(char) -12164, (int) key), new Object[0]), (ActionListener) event -> {
          try {
            long key_1 = 135742645133871L;
            long y1 = key_1 ^ 0x41cae6fd740cL;
            Object[] action_1 = ReflectionHelper.args((int) (y1 >>> 32), emailField, (char) (int) (y1 << 32 >>> 48), (int) (y1 << 48 >>> 48));
            Method method_2 = ReflectionHelper.method(-2183029023699991863L, key_1);
          
            try {
              method_2.invoke(this, action_1);
            } catch (InvocationTargetException target) {
              throw target.getTargetException();
            }
          } catch (Throwable $ex) {
            throw rethrow$($ex);
          }
        });
        Method method_1 = ReflectionHelper.method(5725659008383428069L, key);
      
        try {
          {
            JButton buttonConfirm = (JButton) method_1.invoke(method, action);
            buttonConfirm.setPreferredSize(new JBDimension(121, 38));
            buttonConfirm.setMinimumSize(new JBDimension(121, 38));
            {
              Object method_2 = ReflectionHelper.field(5724650175429136173L, key).get(this);
              Object[] action_1 = ReflectionHelper.args(x12, (char) x13, new SubmitListener(this, emailLabel, emailField, buttonConfirm), x14);
              Method method_3 = ReflectionHelper.method(5690109851544773827L, key);
            
              try {
                method_3.invoke(method_2, action_1);
              } catch (InvocationTargetException target) {
                throw target.getTargetException();
              }
            
            }
          
            {
              Object method_2 = ReflectionHelper.field(5724650175429136173L, key).get(this);
              Object[] action_1 = ReflectionHelper.args(x12, (char) x13, new FieldListener(this, emailField), x14);
              Method method_3 = ReflectionHelper.method(5690109851544773827L, key);
            
              try {
                method_3.invoke(method_2, action_1);
              } catch (InvocationTargetException target) {
                throw target.getTargetException();
              }
            
            }
            editorPanel.add(emailLabel, editorBag.nextLine().next().insets(20, 120, 0, 120));
            editorPanel.add(emailField, editorBag.nextLine().next().insets(22, 150, 0, 150));
            editorPanel.add(buttonConfirm, editorBag.nextLine().next().insetTop(25).fillCellNone().weightx(0));
          }
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }
    
      editorPanel.add(Box.createVerticalGlue(), editorBag.nextLine().next().weighty(1));
      return editorPanel;
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  private void onTextChanged(int componentId, JTextComponent verify, char i, int hex) {
    try {
      long key = (long) componentId << 32 | (long) i << 48 >>> 32 | (long) hex << 48 >>> 48;
      long x4 = key ^ 0x1bcb83c25d2cL;
      long x5 = key ^ 0x1e4c779f7dffL;
      long x9 = key ^ 0x129149214388L;
      long x11 = key ^ 0x32f44caa0a21L;
      long x14 = key ^ 0x7aca634ddfecL;
      ProjectContext[] contexts = SessionState.contexts();
      TaskHandle task = (TaskHandle) ReflectionHelper.field(-7660001944967536520L, key).get(this);
      if (contexts == null) {
        boolean ready;
        {
          Object[] action = ReflectionHelper.args(task, x4);
          Method method_1 = ReflectionHelper.method(-7659529910320233791L, key);
        
          try {
            ready = (Boolean) method_1.invoke(null, action);
          } catch (InvocationTargetException target) {
            throw target.getTargetException();
          }
        
        }
        if (!ready) {
          Object[] action = ReflectionHelper.args(verify, IdeBundle.message(decode(354806490 + (char) -28420, 354806490 + 18003, (int) key), new Object[0]), x5);
          Method method_1 = ReflectionHelper.method(-7659938226965354944L, key);
        
          try {
            method_1.invoke(null, action);
            return;
          } catch (InvocationTargetException target) {
            throw target.getTargetException();
          }
        
        }
        task = (TaskHandle) ReflectionHelper.field(-7660001944967536520L, key).get(this);
      }
      {
        Object[] action = ReflectionHelper.args(x9, verify.getText().trim());
        Method method_1 = ReflectionHelper.method(-7659870631445140528L, key);
      
        try {
          method_1.invoke(task, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }
      {
        Object method = null;
        Object[] action = ReflectionHelper.args(x11);
        Method method_1 = ReflectionHelper.method(-7528424482429899737L, key);
      
        try {
          Object id = method_1.invoke(method, action);
          {
            Object method_2 = id;
            Object[] action_1 = ReflectionHelper.args(x14);
            Method method_3 = ReflectionHelper.method(-7659816112516935567L, key);
          
            try {
              method_3.invoke(method_2, action_1);
            } catch (InvocationTargetException target) {
              throw target.getTargetException();
            }
          
          }
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  private static void putTitleProperty(JComponent component, @Nls @Nullable String description, long key) {
    try {
      ProjectContext[] contexts = SessionState.contexts();
      String propertyKey = decode(1656331590 - (char) -26850, -1656331590 - -14469, (int) key);
      String propertyValue = description;
      if (contexts == null) {
        propertyValue = propertyValue != null ? decode(1656331590 - (char) -26849, 1656331590 - 25721, (int) key) : null;
      }
      component.putClientProperty(propertyKey, propertyValue);
      component.putClientProperty(decode(1656331590 - (char) -26848, -1656331590 - -23995, (int) key), description);
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  private JComponent createFooterPanel(int componentId, char i, int hex) {
    try {
      long key = (long) componentId << 32 | (long) i << 48 >>> 32 | (long) hex << 48 >>> 48;
      long x2 = key ^ 0x323acf225855L;
      long x3 = key ^ 0xa9c745cff14L;
      int x7 = (int) (x3 >>> 32);
      int x8 = (int) (x3 << 32 >>> 48);
      int x9 = (int) (x3 << 48 >>> 48);
      final JPanel footerPanel = new JPanel(new GridBagLayout());
      footerPanel.setOpaque(false);
      GridBag fb = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.NONE)
      .setDefaultWeightX(0, 1)
      .setDefaultWeightX(1, 0)
      .setDefaultWeightX(2, 1)
      .setDefaultWeightY(0);
      JComponent browser;

      {
        Object method = this;
        Object[] action = ReflectionHelper.args(x2);
        Method method_1 = ReflectionHelper.method(-3838877725545000503L, key);
      
        try {
          browser = (JComponent) method_1.invoke(method, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }

      JLabel disclaimer = new JLabel(IdeBundle.message(decode(504881640 + 17131, -504881640 - 11863, (int) key), new Object[0]));
      disclaimer.setForeground((Color) ReflectionHelper.field(-3838928394176799321L, key).get(null));
      ActionLink jbLink = new ActionLink(IdeBundle.message(decode(504881640 + 17130, 504881640 + 23491, (int) key), new Object[0]), event -> {
        try {
          long key_1 = 76692913572796L;
          ExecutorService executor = AppExecutorUtil.getAppExecutorService();
          Object[] action_1 = ReflectionHelper.args((Runnable) () -> {
            try {
              long key_2 = 126090283181176L;
              long y1 = key_2 ^ 0x1a76ac37a426L;
              int y2 = (int) (y1 >>> 32);
              int y3 = (int) (y1 << 32 >>> 48);
              int y4 = (int) (y1 << 48 >>> 48);
              try {
                String url;
                {
                  Object[] action_2 = ReflectionHelper.args(y2, (char) y3, y4);
                  Method method_2 = ReflectionHelper.method(-1860353855944221201L, key_2);
                
                  try {
                    url = (String) method_2.invoke(null, action_2);
                  } catch (InvocationTargetException target) {
                    throw target.getTargetException();
                  }
                
                }
                BrowserUtil.browse(url);
              } catch (IOException e) {
                ((Logger) ReflectionHelper.field(-1737752262146626674L, key_2).get(null))
                  .error(decode(1366666890 + 23314, 1366666890 + (char) -23136, (int) key_2), e);
              }
            } catch (Throwable $ex) {
              throw rethrow$($ex);
            }
          });
          Method method_1 = ReflectionHelper.method(-3856936304250994209L, key_1);
        
          try {
            method_1.invoke(executor, action_1);
          } catch (InvocationTargetException target) {
            throw target.getTargetException();
          }
        } catch (Throwable $ex) {
          throw rethrow$($ex);
        }
      });
      ActionLink writeToUs = new ActionLink(IdeBundle.message(decode(504881640 + 17133, 504881640 + 20049, (int) key), new Object[0]),
        event -> BrowserUtil.browse(decode(-491250360 - 25004, 491250360 + (char) -26320, (int) 63995503990393L)));
      JLabel processing = new JLabel(IdeBundle.message(decode(504881640 + 17132, -504881640 - 25451, (int) key), new Object[0]), AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
      ActionLink revoke = new ActionLink(IdeBundle.message(decode(504881640 + 17135, -504881640 - 16896, (int) key), new Object[0]), event -> {
        try {
          long key_1 = 97630989005840L;
          long y1 = key_1 ^ 0x79bf1570ff1fL;
          long y2 = key_1 ^ 0xb6eb8689837L;
          long y3 = key_1 ^ 0x5080da18a812L;
          long y4 = key_1 ^ 0x765ea045ffafL;
          long y5 = key_1 ^ 0x20903820ec04L;
          ProjectContext[] contexts = SessionState.contexts();
          if (contexts == null) {
            boolean accepted;
            {
              Object[] action = ReflectionHelper.args(ReflectionHelper.field(3999956927259225067L, key_1).get(this), y1);
              Method method_1 = ReflectionHelper.method(3999337569288495346L, key_1);
            
              try {
                accepted = (Boolean) method_1.invoke(null, action);
              } catch (InvocationTargetException target) {
                throw target.getTargetException();
              }
            
            }
            if (accepted) {
              Object method = ReflectionHelper.field(3999956927259225067L, key_1).get(this);
              Object[] action = ReflectionHelper.args(y2);
              Method method_1 = ReflectionHelper.method(4000140408865703734L, key_1);
            
              try {
                method_1.invoke(method, action);
              } catch (InvocationTargetException target) {
                throw target.getTargetException();
              }
            
            }
            {
              Object[] action = ReflectionHelper.args(y3);
              Method method_1 = ReflectionHelper.method(3870504846161071636L, key_1);
            
              try {
                Object id = method_1.invoke(null, action);
                Object[] action_1 = ReflectionHelper.args(y4);
                Method method_2 = ReflectionHelper.method(3910401900169185210L, key_1);
              
                try {
                  method_2.invoke(id, action_1);
                } catch (InvocationTargetException target) {
                  throw target.getTargetException();
                }
              } catch (InvocationTargetException target) {
                throw target.getTargetException();
              }
            
            }
          }

          {
            Object method = ReflectionHelper.field(3999887575552407517L, key_1).get(this);
            Object[] action = ReflectionHelper.args(y5, true, null);
            Method method_1 = ReflectionHelper.method(3893042550561026040L, key_1);
          
            try {
              method_1.invoke(method, action);
            } catch (InvocationTargetException target) {
              throw target.getTargetException();
            }
          
          }
        } catch (Throwable $ex) {
          throw rethrow$($ex);
        }
      });

      JBBox processingPanel = JBBox.createHorizontalBox();
      processingPanel.add(processing);
      processingPanel.add(Box.createHorizontalStrut(5));
      processingPanel.add(revoke);
      processingPanel.setVisible(false);
      {
        Object method = ReflectionHelper.field(-3839260114552861977L, key).get(this);
        Object[] action = ReflectionHelper.args(x7, (char) x8, new PopupListener(this, processingPanel), x9);
        Method method_1 = ReflectionHelper.method(-3801765384989548279L, key);
      
        try {
          method_1.invoke(method, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }

      JBBox box = JBBox.createHorizontalBox();
      box.add(disclaimer);
      box.add(Box.createHorizontalStrut(5));
      box.add(jbLink);
      box.setBorder(JBUI.Borders.empty());
    
      footerPanel.add(Box.createHorizontalGlue(), fb.nextLine().next());
      footerPanel.add(browser, fb.next().insets(JBUI.insetsTop(32)));
      footerPanel.add(Box.createHorizontalGlue(), fb.next());

      footerPanel.add(box, fb.nextLine().next().coverLine(3).insetTop(22));
      footerPanel.add(processingPanel, fb.nextLine().next().coverLine(3).insetTop(25));
      footerPanel.add(Box.createVerticalGlue(), fb.nextLine().next().coverLine(3).weighty(1));
      footerPanel.add(writeToUs, fb.nextLine().next().coverLine(3).insetBottom(16));

      return footerPanel;
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  private static boolean isAccepted(AbstractTask state, long key) {
    try {
      long x2 = key ^ 0x3833c692f5beL;
      ProjectContext[] contexts = SessionState.contexts();
      if (contexts == null && state == null) {
        return false;
      }
      boolean result;
      {
        Object method = state;
        Object[] action = ReflectionHelper.args(x2);
        Method method_1 = ReflectionHelper.method(-4035178153527653440L, key);
      
        try {
          result = (Boolean) method_1.invoke(method, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }
      if (contexts != null) {
        return result;
      }
      return !result;
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  private @NotNull JComponent createActionPanel(long key) {
    try {
      long x3 = key ^ 0x21959ff65258L;
      long x4 = key ^ 0x2df31946385eL;
      final JPanel buttonPanel = new JPanel(new GridBagLayout());
      buttonPanel.setOpaque(false);
      buttonPanel.setBorder(JBUI.Borders.empty());
      GridBag buttonBag = new GridBag()
      .setDefaultWeightX(1)
      .setDefaultFill(GridBagConstraints.HORIZONTAL)
      .setDefaultPaddingX(0)
      .setDefaultInsets(JBUI.emptyInsets());
      {
        Object method = null;
        Object[] action = ReflectionHelper.args(x3, IdeBundle.message(decode(-784716090 - -19901, -784716090 - 6076, (int) key), new Object[0]), (ActionListener) event -> {
          try {
            long key_1 = 114842362431266L;
            Object[] action_1 = ReflectionHelper.args(null, key_1 ^ 0x6991e02066caL, event);
            Method method_2 = ReflectionHelper.method(-4271419189902458601L, key_1);
          
            try {
              method_2.invoke(this, action_1);
            } catch (InvocationTargetException target) {
              throw target.getTargetException();
            }
          } catch (Throwable $ex) {
            throw rethrow$($ex);
          }
        });
        Method method_1 = ReflectionHelper.method(-7860280019098830726L, key);
      
        final JButton buttonAgree;
        try {
          buttonAgree = (JButton) method_1.invoke(method, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }

        buttonAgree.setPreferredSize(new JBDimension(230, 38));
        buttonAgree.setMinimumSize(new JBDimension(230, 38));
        buttonPanel.add(buttonAgree, buttonBag.nextLine().next());
    
        {
          Object[] action_1 = ReflectionHelper.args((Consumer<List>) brokers -> {
            try {
              long key_1 = 15445352179277L;
              long x2 = key_1 ^ 0x2d4f6fe8f508L;
              long x5 = key_1 ^ 0x156a24208c59L;
              int x11 = (int) (x5 >>> 32);
              int x12 = (int) (x5 << 32 >>> 48);
              int x13 = (int) (x5 << 48 >>> 48);
              boolean empty;
              {
                Object[] action_2 = ReflectionHelper.emptyArgs();
                Method method_3 = ReflectionHelper.method(-1742410175749288608L, key_1);
              
                try {
                  empty = (Boolean) method_3.invoke(brokers, action_2);
                } catch (InvocationTargetException target) {
                  throw target.getTargetException();
                }
              
              }
              if (empty) {
                return;
              }
              {
                Object[] action_2 = ReflectionHelper.args(x2);
                Method method_3 = ReflectionHelper.method(-1883249769313248553L, key_1);
              
                try {
                  buttonPanel.add((JComponent) method_3.invoke(null, action_2), buttonBag.nextLine().next().insets(5, 0, 5, 0));
                } catch (InvocationTargetException target) {
                  throw target.getTargetException();
                }
              
              }

              JBBox created;
              {
                Object[] action_3 = ReflectionHelper.args(x11, (char) x12, x13);
                Method method_4 = ReflectionHelper.method(-1883189702641238698L, key_1);
              
                try {
                  created = (JBBox) method_4.invoke(null, action_3);
                } catch (InvocationTargetException target) {
                  throw target.getTargetException();
                }
              
              }
              final JBBox actionBox = created;

              brokers.forEach((Consumer<Pair>) entry -> {
                try {
                  long key_2 = 12646164989785L;
                  long y1 = key_2 ^ 0x31c48df202d0L;
                  ProjectContext[] contexts = SessionState.contexts();
                  if (contexts != null) {
                    return;
                  }
                  if (actionBox.getComponentCount() > 0) {
                    actionBox.add(Box.createHorizontalGlue());
                  }
                  {
                    Object method_5 = this;
                    Object[] action_4 = ReflectionHelper.args((ConfigEntry) entry.first, y1, (Image) entry.second);
                    Method method_6 = ReflectionHelper.method(343333459040261333L, key_2);
                  
                    try {
                      actionBox.add((JComponent) method_6.invoke(method_5, action_4));
                    } catch (InvocationTargetException target) {
                      throw target.getTargetException();
                    }
                  
                  }
                } catch (Throwable $ex) {
                  throw rethrow$($ex);
                }
              });
              buttonPanel.add(actionBox, buttonBag.nextLine().next());
              revalidate();
            } catch (Throwable $ex) {
              throw rethrow$($ex);
            }
          }, x4);
          Method method_2 = ReflectionHelper.method(-7860617533195535902L, key);
        
          try {
            method_2.invoke(this, action_1);
          } catch (InvocationTargetException target) {
            throw target.getTargetException();
          }
        
        }

        if (key > 0 && buttonPanel == null) {
          Object[] action_3 = ReflectionHelper.args(5);
          Method method_4 = ReflectionHelper.method(-7860586588610326139L, key);
        
          try {
            method_4.invoke(null, action_3);
          } catch (InvocationTargetException target) {
            throw target.getTargetException();
          }
        
        }
        return buttonPanel;
      }
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  private static @NotNull JBBox createContainer(int componentId, char data, int hex) {
    try {
      long key = (long) componentId << 32 | (long) data << 48 >>> 32 | (long) hex << 48 >>> 48;
      ConsentBox box = new ConsentBox(0);
      if (box == null) {
        Object method = null;
        Object[] action = ReflectionHelper.args(6);
        Method method_1 = ReflectionHelper.method(7602822156353891054L, key);
      
        try {
          method_1.invoke(method, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }
      return box;
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  // Creates an icon button for the given entry
  private JComponent createIconButton(ConfigEntry info, long key, Image icon) {
    try {
      long x3 = key ^ 0x3e586b043119L;
      JButton button = new IconButton(this);
      JButton owner = button;
      {
        AccessibleContext tmp = owner.getAccessibleContext();
        Object method = info;
        Object[] action = ReflectionHelper.args(x3);
        Method method_1 = ReflectionHelper.method(436940828528681835L, key);
      
        try {
          tmp.setAccessibleName((String) method_1.invoke(method, action));
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }
      Icon defaultIcon;
      defaultIcon = icon != null ? new ImageIcon(icon) : AllIcons.General.NotificationWarning;
      owner.setIcon(defaultIcon);
      owner.setOpaque(false);
      owner.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      owner.setContentAreaFilled(false);

      owner.addActionListener(event -> {
        try {
          long key_1 = 124615174933498L;
          Object[] action_1 = ReflectionHelper.args(info, key_1 ^ 0x70b5092bea12L, event);
          Method method_2 = ReflectionHelper.method(5215388014634094031L, key_1);
        
          try {
            method_2.invoke(this, action_1);
          } catch (InvocationTargetException target) {
            throw target.getTargetException();
          }
        } catch (Throwable $ex) {
          throw rethrow$($ex);
        }
      });

      Dimension preferredSize3 = owner.getPreferredSize();
      preferredSize3.width = 30;
      owner.setPreferredSize(preferredSize3);
      return button;
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  private void loadItems(Consumer c, long key) {
    try {
      long x3 = key ^ 0x674a0d2fc6d0L;
      Object method = ReflectionHelper.field(-6146522279042602260L, key).get(this);
      Object[] action = ReflectionHelper.args(x3);
      Method method_1 = ReflectionHelper.method(-6145489778609573089L, key);
    
      try {
        {
          Object method_2 = method_1.invoke(method, action);
          Object[] action_1 = ReflectionHelper.args(5000L, TimeUnit.MILLISECONDS);
          Method method_3 = ReflectionHelper.method(-6144826679956613845L, key);
        
          try {
            {
              Object method_4 = method_3.invoke(method_2, action_1);
              Object[] action_2 = ReflectionHelper.args((Function<Throwable, List>) e -> {
                try {
                  long key_1 = 66175214134913L;
                  Object[] action_5 = ReflectionHelper.emptyArgs();
                  Method method_10 = ReflectionHelper.method(-6403440881780594634L, key_1);
                
                  try {
                    return (List) method_10.invoke(null, action_5);
                  } catch (InvocationTargetException target) {
                    throw target.getTargetException();
                  }
                } catch (Throwable $ex) {
                  throw rethrow$($ex);
                }
              });
              Method method_5 = ReflectionHelper.method(-6144798735648585489L, key);
            
              try {
                {
                  Object method_6 = method_5.invoke(method_4, action_2);
                  Object[] action_3 = ReflectionHelper.args((Function<List, List>) list -> {
                    return ContainerUtil.map(list, entry -> loadPair((ConfigEntry) entry));
                  }, AppExecutorUtil.getAppExecutorService());
                  Method method_7 = ReflectionHelper.method(-6144725886299203815L, key);
                
                  try {
                    {
                      Object method_8 = method_7.invoke(method_6, action_3);
                      Object[] action_4 = ReflectionHelper.args(c, EdtExecutorService.getInstance());
                      Method method_9 = ReflectionHelper.method(-6103196851753259435L, key);
                    
                      try {
                        method_9.invoke(method_8, action_4);
                      } catch (InvocationTargetException target) {
                        throw target.getTargetException();
                      }
                    
                    }
                  } catch (InvocationTargetException target) {
                    throw target.getTargetException();
                  }
                
                }
              } catch (InvocationTargetException target) {
                throw target.getTargetException();
              }
            
            }
          } catch (InvocationTargetException target) {
            throw target.getTargetException();
          }
        
        }
      } catch (InvocationTargetException target) {
        throw target.getTargetException();
      }
    
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  // This may be called in a worker thread
  private static Image loadIcon(ConfigEntry info, long key) {
    try {
      long x1 = key ^ 0x47e5d8fced6aL;
      long x2 = key ^ 0x692b1b96853fL;
      ProjectContext[] contexts = SessionState.contexts();
      String iconUrl;

      if (UIUtil.isUnderDarcula()) {
        Object method = info;
        Object[] action = ReflectionHelper.args(x1);
        Method method_1 = ReflectionHelper.method(-597629429359880386L, key);
      
        try {
          iconUrl = (String) method_1.invoke(method, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      } else {
        Object method = info;
        Object[] action = ReflectionHelper.args(x2);
        Method method_1 = ReflectionHelper.method(-597668229399783376L, key);
      
        try {
          iconUrl = (String) method_1.invoke(method, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }

      try {
        String path = iconUrl;
        if (contexts == null) {
          if (!path.equals(decode(1202174040 - (char) -24950, 1202174040 - (char) -24761, (int) key))) {
            return SVGLoader.load(new URL(iconUrl), 1f);
          }
          path = decode(1202174040 - (char) -24951, 1202174040 - 19039, (int) key);
        }
        return SVGLoader.load(new ByteArrayInputStream(path.getBytes(StandardCharsets.UTF_8)), 1f);
      }
      catch (IOException e) {
        ((Logger) ReflectionHelper.field(-596928868350198821L, key).get(null))
          .warn(decode(1202174040 - (char) -24948, 1202174040 - 32276, (int) key) + iconUrl, e);
      } catch (Exception e) {
        ((Logger) ReflectionHelper.field(-596928868350198821L, key).get(null))
          .error(decode(1202174040 - (char) -24949, -1202174040 - -22118, (int) key), e);
      }
      return null;
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  private void logEvent(ConfigEntry info, long key, ActionEvent event) {
    try {
      long x2 = key ^ 0x76baa41033c7L;
      int x5 = (int) (x2 >>> 32);
      int x6 = (int) (x2 << 32 >>> 48);
      int x7 = (int) (x2 << 48 >>> 48);
      long x8 = key ^ 0x3e75ace1bfd1L;
      long x9 = key ^ 0x9a894643deaL;
      long x10 = key ^ 0x5c728337b6e0L;
      ProjectContext[] contexts = SessionState.contexts();

      {
        Object method = ReflectionHelper.field(-6739023699066740187L, key).get(this);
        Object[] action = ReflectionHelper.args(x5, info, (char) x6, x7);
        Method method_1 = ReflectionHelper.method(-6648648001795418471L, key);
      
        try {
          method_1.invoke(method, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }

      String consentGroup;
      if (key > 0 && contexts == null && info == null) {
        consentGroup = decode(-840420840 - -6647, -840420840 - 11572, (int) key);
      } else {
        Object method = info;
        Object[] action = key > 0 ? ReflectionHelper.args(x8) : contexts;
        Method method_1 = ReflectionHelper.method(-6708727747464597395L, key);
      
        try {
          consentGroup = (String) method_1.invoke(method, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }
      {
        Object method = null;
        Object[] action = ReflectionHelper.args(x9);
        Method method_1 = ReflectionHelper.method(-6895412837273347092L, key);
      
        try {
          Object id = method_1.invoke(method, action);
          {
            Object method_2 = id;
            Object[] action_1 = ReflectionHelper.args(ReflectionHelper.field(-6738975437261671672L, key).get(null), ReflectionHelper.field(-6738908268754722155L, key).get(null), consentGroup, x10, FusInputEvent.from(event));
            Method method_3 = ReflectionHelper.method(-6648539902242080397L, key);
          
            try {
              method_3.invoke(method_2, action_1);
            } catch (InvocationTargetException target) {
              throw target.getTargetException();
            }
          
          }
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  private static @NotNull JComponent createSeparator(long key) {
    try {
      ProjectContext[] contexts = SessionState.contexts();
      final SeparatorWithText separator = new SeparatorWithText();
      separator.setCaption(IdeBundle.message(decode(-1230091950 - 19119, -1230091950 + -(char) -17177, (int) key), new Object[0]));
      if (key < 0) {
        return separator;
      }
      int code = 1;
      if (contexts == null) {
        separator.setCaptionCentered(true);
        separator.setFont(JBFont.regular());
        if (separator != null) {
          return separator;
        }
        code = 7;
      }
      {
        Object method = null;
        Object[] action = ReflectionHelper.args(code);
        Method method_1 = ReflectionHelper.method(1212486848911840191L, key);
      
        try {
          method_1.invoke(method, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }
      return separator;
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  private void showMessagePopup(@NotNull @Nls String text, @NotNull long key, @NotNull JComponent where) {
    try {
      if (key >= 0 && text == null) {
        {
          Object method = null;
          Object[] action = ReflectionHelper.args(8);
          Method method_1 = ReflectionHelper.method(4318865046287038595L, key);
        
          try {
            method_1.invoke(method, action);
          } catch (InvocationTargetException target) {
            throw target.getTargetException();
          }
        
        }
      
      }
      if (key > 0 && where == null) {
        {
          Object method = null;
          Object[] action = ReflectionHelper.args(9);
          Method method_1 = ReflectionHelper.method(4318865046287038595L, key);
        
          try {
            method_1.invoke(method, action);
          } catch (InvocationTargetException target) {
            throw target.getTargetException();
          }
        
        }
      
      }
    
      // Create contents
      final JPanel content = new JPanel();
      {
        content.add(new JLabel(text));
        content.setBackground(JBColor.background());
        content.setBorder(JBUI.Borders.customLine(JBColor.gray));
        {
          Object method = null;
          Object[] action = ReflectionHelper.args(where, content);
          Method method_1 = ReflectionHelper.method(4314480081621653303L, key);
        
          try {
            // Create popup
            final Popup popup = (Popup) method_1.invoke(method, action);
            popup.show();
          
            // Remove pop-up in 3 seconds
            new Alarm(this).addRequest(popup::hide, 3 * 1000);
          } catch (InvocationTargetException target) {
            throw target.getTargetException();
          }
        
        }
      }
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  private static Popup createPopup(JComponent where, JComponent content) {
    Dimension size = content.getPreferredSize();
    int x = where.getSize().width / 2 - size.width / 2;
    int y = -size.height - 5;
    Point location = new Point(x, y);
    SwingUtilities.convertPointToScreen(location, where);
    return PopupFactory.getSharedInstance().getPopup(where, content, location.x, location.y);
  }

  private static Pair loadPair(ConfigEntry entry) {
    try {
      long key = 132030607220672L;
      Image icon;
      {
        Object method = null;
        Object[] action = ReflectionHelper.args(entry, key ^ 0x1647d29abedL);
        Method method_1 = ReflectionHelper.method(6654639572731937858L, key);
      
        try {
          icon = (Image) method_1.invoke(method, action);
        } catch (InvocationTargetException target) {
          throw target.getTargetException();
        }
      
      }
      return new Pair(entry, icon);
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  // Formats and throws the error for the given check code
  private static void throwFormattedError(int code) {
    try {
      long key = 67082536413349L;
      ProjectContext[] contexts = SessionState.contexts();
      String message;
      switch (code) {
        case 5:
        case 6:
        case 7:
          message = decode(557833920 - (char) -9868, -557833920 - -(char) -32261, (int) key);
          break;
        default:
          message = decode(557833920 - (char) -9871, -557833920 - -(char) -13675, (int) key);
          break;
      }

      int size;
      if (contexts != null) {
        size = code;
      } else {
        switch (code) {
          case 5:
          case 6:
          case 7:
            size = 2;
            break;
          default:
            size = 3;
            break;
        }
      }

      Object[] args = new Object[size];
      if (contexts == null) {
        switch (code) {
          case 1:
          case 3:
            args[0] = decode(557833920 - (char) -9866, 557833920 - 26187, (int) key);
            break;
          case 4:
            args[0] = decode(557833920 - (char) -9867, -557833920 - -32328, (int) key);
            break;
          case 5:
          case 6:
          case 7:
            args[0] = decode(557833920 - (char) -9864, -557833920 - -(char) -13522, (int) key);
            break;
          case 8:
            args[0] = decode(557833920 - (char) -9865, -557833920 - -28369, (int) key);
            break;
          case 9:
            args[0] = decode(557833920 - (char) -9910, 557833920 - 25944, (int) key);
            break;
          default:
            args[0] = decode(557833920 - (char) -9869, 557833920 - (char) -18997, (int) key);
            break;
        }
      }

      switch (code) {
        default:
          args[1] = decode(557833920 - (char) -9911, -557833920 - -(char) -28428, (int) key);
          if (contexts == null) {
            break;
          }
        case 5:
          args[1] = decode(557833920 - (char) -9908, 557833920 - (char) -9035, (int) key);
          if (contexts == null) {
            break;
          }
        case 6:
          args[1] = decode(557833920 - (char) -9909, -557833920 - -(char) -23510, (int) key);
          if (contexts == null) {
            break;
          }
        case 7:
          args[1] = decode(557833920 - (char) -9906, 557833920 - (char) -26043, (int) key);
      }

      switch (code) {
        default:
          args[2] = decode(557833920 - (char) -9907, 557833920 - (char) -17620, (int) key);
          if (contexts == null) {
            break;
          }
        case 5:
        case 6:
        case 7:
          if (contexts == null) {
            break;
          }
        case 8:
        case 9:
          args[2] = decode(557833920 - (char) -9904, 557833920 - (char) -13541, (int) key);
      }

      String text = String.format(message, args);
      RuntimeException error;
      switch (code) {
        case 5:
        case 6:
        case 7:
          error = new IllegalStateException(text);
          break;
        default:
          error = new IllegalArgumentException(text);
          break;
      }
      throw error;
    }
    catch (Throwable $ex) {
      throw rethrow$($ex);
    }
  }

  private static Exception passThrough(Exception exc) {
    return exc;
  }

  // Decodes the table entry selected by the given key parts and caches the result
  private static String decode(int keyId, int seed, int key) {
    int slot = (keyId ^ key ^ 0xffffedf3) & 0xffff;
    if (sCache[slot] == null) {
      char[] cipher = sTab[slot].toCharArray();
      int sum = switch (cipher[0] & 0xff) {
        case 0 -> 230;
        case 1 -> 40;
        case 2 -> 106;
        case 3 -> 124;
        case 4 -> 228;
        case 5 -> 82;
        case 6 -> 63;
        case 7 -> 122;
        case 8 -> 7;
        case 9 -> 224;
        case 10 -> 56;
        case 11 -> 11;
        case 12 -> 235;
        case 13 -> 186;
        case 14 -> 204;
        case 15 -> 108;
        case 16 -> 180;
        case 17 -> 165;
        case 18 -> 141;
        case 19 -> 127;
        case 20 -> 217;
        case 21 -> 147;
        case 22 -> 210;
        case 23 -> 238;
        case 24 -> 128;
        case 25 -> 173;
        case 26 -> 42;
        case 27 -> 43;
        case 28 -> 16;
        case 29 -> 188;
        case 30 -> 92;
        case 31 -> 208;
        case 32 -> 107;
        case 33 -> 192;
        case 34 -> 39;
        case 35 -> 24;
        case 36 -> 12;
        case 37 -> 38;
        case 38 -> 246;
        case 39 -> 67;
        case 40 -> 132;
        case 41 -> 193;
        case 42 -> 221;
        case 43 -> 164;
        case 44 -> 104;
        case 45 -> 183;
        case 46 -> 90;
        case 47 -> 32;
        case 48 -> 218;
        case 49 -> 130;
        case 50 -> 214;
        case 51 -> 254;
        case 52 -> 227;
        case 53 -> 44;
        case 54 -> 133;
        case 55 -> 49;
        case 56 -> 15;
        case 57 -> 68;
        case 58 -> 18;
        case 59 -> 83;
        case 60 -> 225;
        case 61 -> 101;
        case 62 -> 8;
        case 63 -> 111;
        case 64 -> 222;
        case 65 -> 97;
        case 66 -> 158;
        case 67 -> 69;
        case 68 -> 64;
        case 69 -> 84;
        case 70 -> 226;
        case 71 -> 115;
        case 72 -> 156;
        case 73 -> 150;
        case 74 -> 168;
        case 75 -> 105;
        case 76 -> 91;
        case 77 -> 163;
        case 78 -> 95;
        case 79 -> 240;
        case 80 -> 14;
        case 81 -> 149;
        case 82 -> 73;
        case 83 -> 251;
        case 84 -> 229;
        case 85 -> 55;
        case 86 -> 118;
        case 87 -> 199;
        case 88 -> 215;
        case 89 -> 242;
        case 90 -> 31;
        case 91 -> 136;
        case 92 -> 65;
        case 93 -> 103;
        case 94 -> 177;
        case 95 -> 78;
        case 96 -> 213;
        case 97 -> 223;
        case 98 -> 45;
        case 99 -> 62;
        case 100 -> 22;
        case 101 -> 142;
        case 102 -> 247;
        case 103 -> 52;
        case 104 -> 171;
        case 105 -> 20;
        case 106 -> 47;
        case 107 -> 169;
        case 108 -> 6;
        case 109 -> 114;
        case 110 -> 154;
        case 111 -> 174;
        case 112 -> 245;
        case 113 -> 109;
        case 114 -> 185;
        case 115 -> 175;
        case 116 -> 233;
        case 117 -> 119;
        case 118 -> 35;
        case 119 -> 134;
        case 120 -> 2;
        case 121 -> 19;
        case 122 -> 143;
        case 123 -> 51;
        case 124 -> 23;
        case 125 -> 46;
        case 126 -> 207;
        case 127 -> 72;
        case 128 -> 211;
        case 129 -> 129;
        case 130 -> 94;
        case 131 -> 212;
        case 132 -> 21;
        case 133 -> 30;
        case 134 -> 201;
        case 135 -> 172;
        case 136 -> 5;
        case 137 -> 166;
        case 138 -> 182;
        case 139 -> 120;
        case 140 -> 112;
        case 141 -> 237;
        case 142 -> 167;
        case 143 -> 75;
        case 144 -> 1;
        case 145 -> 131;
        case 146 -> 255;
        case 147 -> 202;
        case 148 -> 86;
        case 149 -> 140;
        case 150 -> 74;
        case 151 -> 239;
        case 152 -> 57;
        case 153 -> 187;
        case 154 -> 139;
        case 155 -> 198;
        case 156 -> 170;
        case 157 -> 152;
        case 158 -> 220;
        case 159 -> 189;
        case 160 -> 206;
        case 161 -> 196;
        case 162 -> 3;
        case 163 -> 26;
        case 164 -> 234;
        case 165 -> 244;
        case 166 -> 98;
        case 167 -> 50;
        case 168 -> 209;
        case 169 -> 248;
        case 170 -> 76;
        case 171 -> 61;
        case 172 -> 194;
        case 173 -> 96;
        case 174 -> 178;
        case 175 -> 253;
        case 176 -> 93;
        case 177 -> 99;
        case 178 -> 121;
        case 179 -> 70;
        case 180 -> 88;
        case 181 -> 89;
        case 182 -> 216;
        case 183 -> 200;
        case 184 -> 195;
        case 185 -> 29;
        case 186 -> 250;
        case 187 -> 0;
        case 188 -> 113;
        case 189 -> 13;
        case 190 -> 160;
        case 191 -> 162;
        case 192 -> 66;
        case 193 -> 126;
        case 194 -> 161;
        case 195 -> 17;
        case 196 -> 41;
        case 197 -> 28;
        case 198 -> 80;
        case 199 -> 53;
        case 200 -> 48;
        case 201 -> 179;
        case 202 -> 54;
        case 203 -> 110;
        case 204 -> 155;
        case 205 -> 176;
        case 206 -> 191;
        case 207 -> 36;
        case 208 -> 236;
        case 209 -> 79;
        case 210 -> 100;
        case 211 -> 146;
        case 212 -> 252;
        case 213 -> 10;
        case 214 -> 231;
        case 215 -> 58;
        case 216 -> 144;
        case 217 -> 138;
        case 218 -> 25;
        case 219 -> 243;
        case 220 -> 34;
        case 221 -> 159;
        case 222 -> 37;
        case 223 -> 85;
        case 224 -> 81;
        case 225 -> 9;
        case 226 -> 181;
        case 227 -> 190;
        case 228 -> 27;
        case 229 -> 4;
        case 230 -> 137;
        case 231 -> 205;
        case 232 -> 59;
        case 233 -> 102;
        case 234 -> 145;
        case 235 -> 77;
        case 236 -> 184;
        case 237 -> 232;
        case 238 -> 87;
        case 239 -> 125;
        case 240 -> 148;
        case 241 -> 197;
        case 242 -> 203;
        case 243 -> 123;
        case 244 -> 117;
        case 245 -> 33;
        case 246 -> 116;
        case 247 -> 151;
        case 248 -> 71;
        case 249 -> 249;
        case 250 -> 241;
        case 251 -> 60;
        case 252 -> 157;
        case 253 -> 135;
        case 254 -> 219;
        default -> 153;
      };
      int mix = seed ^ key;
      int k1 = (mix & 0xff) - sum;
      if (k1 < 0) {
        k1 += 256;
      }
      int k2 = ((mix & 0xffff) >>> 8) - sum;
      if (k2 < 0) {
        k2 += 256;
      }
      for (int index = 0; index < cipher.length; index++) {
        char ch = cipher[index];
        if (index % 2 == 0) {
          cipher[index] = (char) (ch ^ k1);
          k1 = ((k1 >>> 3 | k1 << 5) ^ cipher[index]) & 0xff;
        } else {
          cipher[index] = (char) (ch ^ k2);
          k2 = ((k2 >>> 3 | k2 << 5) ^ cipher[index]) & 0xff;
        }
      }
      sCache[slot] = new String(cipher).intern();
    }
    return sCache[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable $ex) throws T {
    throw (T) $ex;
  }
}
