// Loads the data the app names by id (data.json: class name -> objects with their objectIds) into the
// running stand-in Parse Server, through its REST API with the master key.
const fs = require('fs');
const path = require('path');

const manifest = fs.readFileSync(path.join(__dirname, '../../src/main/AndroidManifest.xml'), 'utf8');
const appId = manifest.match(/"com\.quaderio\.PARSE_APPLICATION_ID"\s+android:value="([^"]*)"/)[1];
const headers = {
  'X-Parse-Application-Id': appId,
  'X-Parse-Master-Key': process.env.MASTER_KEY || 'local-master-key',
  'Content-Type': 'application/json',
};

// Columns that the app's own queries name before any row sets them (PostgreSQL refuses such a
// query): the flag of the default price row, which OfflinePriceCalculator looks for.
const COLUMNS = { ConfiguracoesPreco: { padrao: { type: 'Boolean' } } };

async function main(file) {
  const data = JSON.parse(fs.readFileSync(file, 'utf8'));
  for (const [className, fields] of Object.entries(COLUMNS)) {
    const response = await fetch(`http://localhost:${process.env.INTERNAL_PORT || 1337}/parse/schemas/${className}`,
      { method: 'POST', headers, body: JSON.stringify({ className, fields }) });
    if (!response.ok) throw new Error(`${className}: ${await response.text()}`);
  }
  for (const [className, objects] of Object.entries(data)) {
    if (className.startsWith('//')) continue;
    for (const object of objects) {
      const response = await fetch(`http://localhost:${process.env.INTERNAL_PORT || 1337}/parse/classes/${className}`,
        { method: 'POST', headers, body: JSON.stringify(object) });
      if (!response.ok) throw new Error(`${className} ${object.objectId}: ${await response.text()}`);
    }
  }
}

main(process.argv[2]).catch(error => {
  console.error(error.message);
  process.exit(1);
});
