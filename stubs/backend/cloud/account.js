// Sign-in, password reset by SMS, sign-up checks and the app's start-up settings.
const { M, query, digits, escapeRegex, fail } = require('./common');

/** How long a code sent by SMS can reset a password. */
const SMS_CODE_LIFETIME_MS = 30 * 60 * 1000;

// Drivers sign up with username = celular = the phone's digits (EmailPresenter, DataUserPresenter);
// a passenger turning driver gets "<digits>_<uuid>", so the phone is looked up in celular.
const driverByPhone = async phone => (await query('Taxista')).equalTo('celular', phone)
  .notEqualTo('lixeira', true).include('user').first(M);
const passengerByPhone = async phone => (await query('Cliente')).equalTo('celular', phone).include('user').first(M);

/**
 * SignInPresenter / ForgotPasswordSmsPresenter: the account behind a phone. `username` is the
 * driver's login; the key `client` marks a number that belongs to a passenger. An unknown phone
 * is error 141, which sends the app to sign-up.
 */
Parse.Cloud.define('login', async ({ params }) => {
  const phone = digits(params.input);
  const driver = phone && await driverByPhone(phone);
  if (driver?.get('user')) return { username: driver.get('user').get('username') };
  const passenger = phone && await passengerByPhone(phone);
  if (passenger?.get('user')) return { username: passenger.get('user').get('username'), client: true };
  throw fail(Parse.Error.SCRIPT_FAILED, 'No account with this phone');
});

/**
 * Makes the 4-digit code the app checks against its 4 boxes and records the SMS an SMS provider
 * would deliver (SMS Retriever format: "<#>" first, the app hash last) in SmsCode.
 */
Parse.Cloud.define('sendSMSCode', async ({ params }) => {
  const phoneNumber = digits(params.phoneNumber);
  if (!phoneNumber) throw fail(Parse.Error.VALIDATION_ERROR, 'phoneNumber is required');
  const code = 1000 + Math.floor(Math.random() * 9000);
  await new Parse.Object('SmsCode').save({
    phoneNumber, code, action: params.action, nsu: params.nsu, hash: params.hash,
    message: `<#> Your code is ${code}\n${params.hash ?? ''}`.trim(), confirmed: false, used: false,
  }, M);
  return code;
});

/** The newest unused, unexpired code sent to the phone, if it is the one given. */
async function validCode(phone, code) {
  const sms = await (await query('SmsCode')).equalTo('phoneNumber', digits(phone)).equalTo('used', false)
    .greaterThan('createdAt', new Date(Date.now() - SMS_CODE_LIFETIME_MS)).descending('createdAt').first(M);
  if (!sms || String(sms.get('code')) !== String(code)) throw fail(Parse.Error.SCRIPT_FAILED, 'Invalid code');
  return sms;
}

Parse.Cloud.define('confirmSms', async ({ params }) => {
  const sms = await validCode(params.user, params.code);
  await sms.save({ confirmed: true }, M);
  return true;
});

/** Sets the password of the driver (app "driver") or passenger behind the phone; answers the phone. */
Parse.Cloud.define('resetPasswordBySms', async ({ params }) => {
  if (!params.password) throw fail(Parse.Error.PASSWORD_MISSING, 'password is required');
  const sms = await validCode(params.user, params.code);
  const phone = digits(params.user);
  const owner = params.app === 'driver' ? await driverByPhone(phone) : await passengerByPhone(phone);
  const user = owner?.get('user');
  if (!user) throw fail(Parse.Error.OBJECT_NOT_FOUND, 'No account with this phone');
  user.setPassword(params.password);
  await user.save(null, M);
  await sms.save({ confirmed: true, used: true }, M);
  return phone;
});

/** Sign-up duplicate checks against the drivers: email (any case), cpf and rg (as digits). */
Parse.Cloud.define('validateDoc', async ({ params }) => {
  const input = String(params.input ?? '').trim();
  const key = params.doc === 'email' ? input : digits(input);
  const drivers = (await query('Taxista')).notEqualTo('lixeira', true);
  if (params.doc === 'email') drivers.matches('email', `^${escapeRegex(key)}$`, 'i');
  else if (params.doc === 'cpf') drivers.equalTo('cpf', key);
  // rg is stored as typed (dots, dashes), so its digits match with anything between them.
  else if (params.doc === 'rg') drivers.matches('rg', `^\\D*${key.split('').join('\\D*')}\\D*$`);
  else throw fail(Parse.Error.INVALID_QUERY, `Unknown doc ${params.doc}`);
  return { exists: !!key && !!(await drivers.first(M)) };
});

/** A referrer is named by the id of an existing driver or passenger. */
const referrerExists = async id => !!id &&
  (!!(await (await query('Taxista')).equalTo('objectId', id).first(M)) ||
   !!(await (await query('Cliente')).equalTo('objectId', id).first(M)));

/** renavam: a driver already has it; referrer: it names someone. */
Parse.Cloud.define('validateInput', async ({ params }) => {
  const input = String(params.input ?? '').trim();
  if (params.field === 'referrer') return { exists: await referrerExists(input) };
  if (params.field !== 'renavam') throw fail(Parse.Error.INVALID_QUERY, `Unknown field ${params.field}`);
  const driver = input && await (await query('Taxista')).equalTo('renavam', input).notEqualTo('lixeira', true).first(M);
  return { exists: !!driver };
});

/** A driver saved with an unknown referrer is refused with 268 (DriverRepository.checkSessionStatus). */
Parse.Cloud.beforeSave('Taxista', async ({ object }) => {
  const referrer = object.get('referrer');
  if (object.dirty('referrer') && referrer?.id && !(await referrerExists(referrer.id))) {
    throw fail(268, 'Invalid referrer');
  }
});

/**
 * The integrations set up for an app package (SMS, number masking, Facebook, dashboard modules,
 * countries), kept in IntegrationsConfig. (hashkey, the app's signing hash, isn't checked here.)
 */
/**
 * The integrations of the app build the caller is: its package and the hash of the key it is signed
 * with; a build with no row of its own gets its package's.
 */
Parse.Cloud.define('getIntegrationsConfig', async ({ params }) => {
  const rows = await (await query('IntegrationsConfig')).equalTo('pacote', params.pacote).find(M);
  const row = rows.find(r => params.hashkey && r.get('hashkey') === params.hashkey) || rows.find(r => !r.get('hashkey'));
  if (!row) throw fail(Parse.Error.OBJECT_NOT_FOUND, `No integrations for ${params.pacote}`);
  const { smsAPI, numberMaskingApi, integrations, dashboardSettings, countriesPresent } = row.toJSON();
  return { smsAPI, numberMaskingApi, integrations, dashboardSettings, countriesPresent };
});

/** The pay-in-app settings of IntegrationsConfig (payApp), also read by the gateway functions. */
async function payApp() {
  const row = await (await query('IntegrationsConfig')).exists('payApp').first(M);
  if (!row) throw fail(Parse.Error.OBJECT_NOT_FOUND, 'No pay-in-app settings');
  return row.get('payApp');
}

// AppConfigManager casts withdrawTax `as Double`: the row must hold a non-integer, since a whole
// number reaches the app as an Integer.
Parse.Cloud.define('getPayAppConfig', async () => {
  const { splitEnabled, walletEnabled, withdrawTax, splitGeneral, player } = await payApp();
  return { splitEnabled: !!splitEnabled, walletEnabled: !!walletEnabled, withdrawTax, splitGeneral: !!splitGeneral, player };
});

module.exports = { payApp };
